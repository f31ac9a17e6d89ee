/*
 * Lets DiffUtil compare two WordRow lists, where rows count as the same item only when both word
 * and coordinates match. A separator and a word row that share a word therefore stay distinct,
 * because a separator's coordinates are null.
 */
package gameover.results.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class ResultsDiffCallback extends DiffUtil.Callback {

    private final List<WordRow> oldItems;
    private final List<WordRow> newItems;

    public ResultsDiffCallback(List<WordRow> oldItems, List<WordRow> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Delegates to areContentsTheSame, so identity and content use the same test.
        return areContentsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        WordRow oldItem = oldItems.get(oldItemPosition);
        WordRow newItem = newItems.get(newItemPosition);
        // Objects.equals handles the null coordinates of separator rows.
        return oldItem.word.equals(newItem.word) && Objects.equals(oldItem.getCoords(), newItem.getCoords());
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

}
