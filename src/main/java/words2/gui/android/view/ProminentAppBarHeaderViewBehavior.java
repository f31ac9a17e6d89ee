/*
 * Links a centred header view to any AppBarLayout sibling in a CoordinatorLayout. On every change
 * of the app bar, it fills in any unset header margins, then passes the collapse fraction and the
 * app bar's bottom edge.
 */
package words2.gui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ProminentAppBarHeaderViewBehavior extends CoordinatorLayout.Behavior<ProminentAppBarCenteredHeaderView> {

    private Context context;

    public ProminentAppBarHeaderViewBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ProminentAppBarCenteredHeaderView header, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ProminentAppBarCenteredHeaderView header, View dependency) {

        header.initMargins(false);

        int scrollRange = ((AppBarLayout)dependency).getTotalScrollRange();

        // The fraction is |y| divided by the total scroll range. A range of 300 with y = -150
        // gives 0.5, and a zero range gives 0 to avoid dividing by zero.
        header.setPercentage(
                scrollRange == 0 ? 0 : Math.abs(dependency.getY()) / scrollRange,
                dependency.getY() + dependency.getHeight());

        return true;
    }
}
