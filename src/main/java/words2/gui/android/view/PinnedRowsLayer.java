/*
 * Keeps chosen list rows on screen while a RecyclerView scrolls. Copies of those rows stack in an
 * overlay at the list's top once they scroll above it, and in an overlay at its bottom while they
 * are still below the visible range. The copies are separate view holders created and bound once
 * from the list's own adapter. Each refresh places the top overlay first, and rows placed there
 * are skipped when filling the bottom. The bottom overlay slides in after first layout and after
 * each tap on it, and scroll updates wait until that slide ends.
 */
package words2.gui.android.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.ViewClicks;

public class PinnedRowsLayer {

    /**
     * Holders that implement this are given the list to attach to, and the first key's holder
     * supplies the top overlay's background colour.
     */
    public interface RowBinder {
        void attach(RecyclerView parent);
        int getBackgroundColor();
    }

    private final RecyclerView recyclerView;
    private final LinearLayout contentLayout;
    private final LinearLayout pinnedLayout;
    private final RelativeLayout parentLayout;

    /**
     * Keys placed in the top overlay by the latest refresh; updatePinned skips them, so one view
     * never goes to both overlays.
     */
    private final Set<Integer> visibleItems = new HashSet<>();
    /**
     * Adapter positions of the rows to pin; viewFor works only for these.
     */
    private final List<Integer> keys;
    private final Map<Integer, RecyclerView.ViewHolder> holders;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView.Adapter adapter;
    private final int rowHeight;
    private final int topMargin;
    /**
     * While true, scroll events skip refreshing; it is cleared by SlideInEndListener or when there
     * is nothing to animate.
     */
    boolean slideInPending = true;

    public PinnedRowsLayer(RecyclerView recyclerView, List<Integer> keys, int rowHeight, int topMargin) {
        this.recyclerView = recyclerView;
        // The list must sit directly in a RelativeLayout, which receives both overlays as siblings
        // aligned to the list's top and bottom edges.
        parentLayout = (RelativeLayout) recyclerView.getParent();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = recyclerView.getAdapter();
        this.keys = keys;
        holders = new HashMap<>();
        this.rowHeight = rowHeight;
        this.topMargin = topMargin;

        contentLayout = createLayout(RelativeLayout.ALIGN_TOP);
        pinnedLayout = createLayout(RelativeLayout.ALIGN_BOTTOM);
        bindHolders();
        ViewClicks.onClick(pinnedLayout, this::onHeaderClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!slideInPending) {
                    refresh(true);
                }
            }
        });
        // Posted, so the first refresh sees the rows that the list has laid out.
        recyclerView.post(() -> {
            refresh(false);
            scheduleSlideIn();
        });
    }

    private void scheduleSlideIn() {
        new Handler().postDelayed(this::animateHeaderIn, 300);
    }

    private LinearLayout createLayout(int alignment) {
        LinearLayout layout = new LinearLayout(recyclerView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFE0E0E0);
        // Both overlays start hidden; refresh and the slide-in decide when they show.
        layout.setVisibility(View.INVISIBLE);
        layout.setElevation(5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(alignment, recyclerView.getId());
        parentLayout.addView(layout, layoutParams);
        return layout;
    }

    private void bindHolders() {
        boolean firstHolder = true;
        for (Integer key : keys) {
            // Each holder is created and bound for its key's position only once, so later adapter
            // changes do not reach these copies.
            int itemTypeId = adapter.getItemViewType(key);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parentLayout, itemTypeId);
            adapter.bindViewHolder(holder, key);
            if (holder instanceof RowBinder) {
                final RowBinder rowBinder = (RowBinder) holder;
                rowBinder.attach(recyclerView);
                // firstHolder is cleared after the first key whether or not it is a RowBinder, so
                // only that first key's holder can set the colour.
                if (firstHolder) {
                    contentLayout.setBackgroundColor(rowBinder.getBackgroundColor());
                }
            }
            holder.itemView.setId(View.generateViewId());
            holder.itemView.setElevation(30);
            holders.put(key, holder);
            firstHolder = false;

        }
    }

    private View viewFor(Integer position) {
        return holders.get(position).itemView;
    }

    private void animateHeaderIn() {
        // A zero height means nothing was pinned or the overlay has not been laid out; then there
        // is no slide and scroll refreshes resume at once.
        if (pinnedLayout.getHeight() != 0) {
            pinnedLayout.setVisibility(View.VISIBLE);

            // Starting one full height lower puts the bottom-aligned overlay just below its final
            // spot; it then eases up to 0 over 700 ms.
            pinnedLayout.setTranslationY(pinnedLayout.getHeight());

            pinnedLayout.animate()
                    .setDuration(700)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new SlideInEndListener(this))
                    .start();

        } else {
            slideInPending = false;
        }
    }

    private Unit onHeaderClick() {
        // Re-places the rows without touching the bottom overlay's visibility and replays the
        // slide-in 300 ms later.
        refresh(false);
        scheduleSlideIn();
        return null;
    }

    private void updatePinned(boolean updateVisibility) {

        int pinnedRowIndex = 0;
        // Keys are walked from last to first and each pinned row is inserted at index 0, so the
        // overlay lists them top to bottom in key order.
        for (int i = keys.size() - 1; i >= 0; i--) {
            int rowIndex = keys.get(i);
            if (visibleItems.contains(rowIndex)) {
                continue;
            }
            View row = viewFor(rowIndex);
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // Each row already pinned shifts the test by one. With keys 2 and 5 and last visible
            // position 4, key 5 pins (4 < 5), then key 2 is tested as 4 < 3 and removed; at last
            // visible position 2, 2 < 3 pins it too, above row 5.
            if (lastVisiblePosition < rowIndex + pinnedRowIndex) {
                pinnedRowIndex++;
                if (row.getParent() == null) {
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
                    pinnedLayout.addView(row, 0, layoutParams);
                }
            } else {
                pinnedLayout.removeView(row);
            }
        }
        // With false, as on the first refresh and on taps, the overlay keeps its current
        // visibility so the slide-in can reveal it.
        if (updateVisibility) {
            pinnedLayout.setVisibility(pinnedLayout.getChildCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void updateContent() {
        int visibleRowIndex = 0;
        for (Integer rowIndex : keys) {
            View row = viewFor(rowIndex);
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Each row already in the top overlay shifts the test by one. With keys 2 and 5 and
            // first visible position 4, key 2 goes up (4 > 2) and key 5 is tested as 4 > 4 and
            // stays out; at position 5 it passes too.
            if (firstVisiblePosition > rowIndex - visibleRowIndex) {
                // A row pinned at the bottom that a jump moved above the list changes overlays.
                if (row.getParent() != contentLayout) {
                    // A view can have only one parent, so it is taken out of the bottom overlay
                    // before being added here.
                    pinnedLayout.removeView(row);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
                    // Only a row added as the first in the overlay gets the top margin; a row kept
                    // from an earlier pass keeps the parameters it was added with.
                    if (visibleRowIndex == 0) {
                        layoutParams.topMargin = topMargin;
                    }
                    contentLayout.addView(row, layoutParams);
                }
                visibleItems.add(rowIndex);
                visibleRowIndex++;
            } else {
                contentLayout.removeView(row);
            }
        }
        contentLayout.setVisibility(visibleRowIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void refresh(boolean updateVisibility) {
        // The top set is rebuilt from scratch each time because updatePinned relies on it matching
        // the current scroll position.
        visibleItems.clear();
        updateContent();

        updatePinned(updateVisibility);
    }
}
