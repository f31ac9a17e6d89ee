package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click and layout helpers that take Kotlin lambdas.
 */
public final class ViewClicks {
    private ViewClicks() {
    }

    public static void onClick(View view, Function0<Unit> action) {
        view.setOnClickListener(v -> action.invoke());
    }

    /**
     * Runs the action once the view has been laid out.
     */
    public static void runWhenReady(View view, Function0<Unit> action) {
        if (view.isLaidOut()) {
            action.invoke();
        } else {
            view.post(action::invoke);
        }
    }
}
