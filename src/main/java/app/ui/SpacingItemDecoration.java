/*
 * Adds space above the first item and below the last item of a RecyclerView, leaving the items
 * between with no offset; a single item gets both.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int topSpacing;
    private final int bottomSpacing;

    public SpacingItemDecoration(int spacing) {
        this(spacing, spacing);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
        // getChildAdapterPosition returns NO_POSITION (-1) for a view without a current adapter
        // position, so such a view gets no spacing.
        int position = recyclerView.getChildAdapterPosition(view);
        rect.set(0, position == 0 ? this.topSpacing : 0, 0, position == lastPosition ? this.bottomSpacing : 0);
    }

    public SpacingItemDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }
}
