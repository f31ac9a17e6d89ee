/*
 * RecyclerView row that writes a rank header item's class number into its single text view, e.g.
 * class number 3 shows as "Class 3".
 */
package words2.gui.android.activity.mainmenu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs.RankHeaderItem;

import words2.gui.android.R;

class ClassViewHolder extends RecyclerView.ViewHolder {
    protected final TextView label;

    ClassViewHolder(final View view) {
        super(view);
        label = view.findViewById(R.id.textView);
    }

    void bindClass(final RankHeaderItem item) {
        label.setText("Class " + item.classNumber);
    }
}
