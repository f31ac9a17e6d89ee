/*
 * Fills a list with a fixed 20 dummy rows built from the opponent row layout, each drawn by
 * PlaceholderViewHolder.
 */
package words2.gui.android.activity.mainmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import words2.gui.android.R;

public class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderViewHolder> {
  @Override
  public void onBindViewHolder(PlaceholderViewHolder holder, int position) {
    holder.bind(position);
  }

  @Override
  public PlaceholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankings_opponent, parent, false);
    return new PlaceholderViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return 20;
  }
}
