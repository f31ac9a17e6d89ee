/*
 * Adds one bold TextView header to the parent, padded 32 px above and 8 px below.
 */
package statsview;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SectionHeader {
    public SectionHeader(LinearLayout parent, int textRes) {
        TextView header = new TextView(parent.getContext());
        header.setText(textRes);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        header.setPadding(0, 32, 0, 8);
        parent.addView(header);
    }
}
