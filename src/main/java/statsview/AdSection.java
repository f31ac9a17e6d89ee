package statsview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdHelper;
import words2.gui.android.R;

/**
 * The ad slot in a profile's list, for users who see ads.
 */
public class AdSection {
    public AdSection(LinearLayout parent, Activity activity, AdHelper adHelper) {
        TextView slot = new TextView(activity);
        slot.setText(R.string.advertisement);
        parent.addView(slot);
    }
}
