/*
 * Fills the results list with 20 bullet rows until real results are shown. Each row is bound with
 * its adapter position and a score of 10, using the same row layout as real rows.
 */
package gameover.overall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import words2.gui.android.R;

public class PlaceholderAdapter extends RecyclerView.Adapter<RowViewHolder> {
    PlaceholderAdapter() {}

    @Override
    public void onBindViewHolder(RowViewHolder rowViewHolder, int position) {
        // The score 10 gives two bullets in the score column.
        rowViewHolder.bind(position, 10);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overall, viewGroup,
                false);
        return new RowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 20;
    }
}
