package gameover.results.ui;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Tracks first adapter change.
 */
class FirstChangeTracker implements ListUpdateCallback {

    /**
     * Forwards every callback to AdapterListUpdateCallback so the adapter is still notified. It
     * also records the lowest position of an insertion, and stays -1 until rows are inserted.
     */
    private final AdapterListUpdateCallback callback;
    private int firstChange = -1;

    public FirstChangeTracker(ResultsAdapter adapter) {
        callback = new AdapterListUpdateCallback(adapter);
    }

    @Override
    public void onRemoved(int position, int count) {
        callback.onRemoved(position, count);
    }

    @Override
    public void onMoved(int position, int count) {
        callback.onMoved(position, count);
    }

    @Override
    public void onInserted(int position, int count) {
        callback.onInserted(position, count);
        // -1 means nothing has been recorded, so it must not win the min.
        int min = firstChange == -1 ? Integer.MAX_VALUE : firstChange;
        firstChange = Math.min(position, min);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        callback.onChanged(position, count, payload);
    }

    public int getFirstChange() {
        return firstChange;
    }

}
