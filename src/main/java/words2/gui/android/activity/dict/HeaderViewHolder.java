/*
 * Holds the title text of a section header row, which WordListAdapter colors and labels for its
 * section.
 */
package words2.gui.android.activity.dict;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import words2.gui.android.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {
	final TextView headerText;
	HeaderViewHolder(View view) {
		super(view);
		headerText = view.findViewById(R.id.headerTextView);
	}
}
