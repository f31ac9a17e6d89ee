/*
 * Installs the activity's toolbar as its support action bar, chooses the home button icon, and
 * offers title changes and quarter-second alpha fades of the toolbar.
 */
package words2.gui.android.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import words2.gui.android.R;

public class ToolbarController {

    /**
     * Shared by all instances: fading out speeds up, fading in slows down.
     */
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private final Toolbar toolbar;
    private final ActionBar actionBar;

    /**
     * Defaults to a shown home button using the menu icon.
     */
    public ToolbarController(AppCompatActivity activity) {
        this(activity, true, true);
    }

    public ToolbarController(AppCompatActivity activity, boolean homeAsUpEnabled, boolean homeAsMenu) {
        // Needs a content view with a toolbar id; after setSupportActionBar the support action bar
        // wraps that toolbar.
        toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // homeAsMenu picks the menu icon, otherwise the back arrow; homeAsUpEnabled decides
        // whether the button is shown at all.
        actionBar.setHomeAsUpIndicator(homeAsMenu ? R.drawable.ic_menu : R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
    }

    /**
     * The spoken label of the home button.
     */
    public void setNavigationLabel(int labelRes) {
        actionBar.setHomeActionContentDescription(labelRes);
    }

    public void fadeOut() {
        toolbar.animate().alpha(0.0f).setInterpolator(accelerateInterpolator).setDuration(250).start();
    }

    public void setTitleRes(int titleRes) {
        actionBar.setTitle(titleRes);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void fadeIn() {
        toolbar.animate().alpha(1.0f).setInterpolator(decelerateInterpolator).setDuration(250).start();
    }

}
