/*
 * Lists a grid's words in a RecyclerView with per-player found indicators, using two lists built
 * once in the constructor: allRows holds every word sorted by WordRowComparator, and foundRows
 * replaces each run of words found in no game with one separator row. visibleRows points at one of
 * the two lists, and applyFilter swaps it and sends the row differences to the RecyclerView
 * through DiffUtil and FirstChangeTracker. Tapping a word selects it and opens an action mode
 * whose exit callback clears the selection. Tapping a separator ends the action mode and has the
 * host fragment toggle the not-found words.
 */
package gameover.results.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ui.GameUiHelper;
import app.ui.Languages;

import game.PatternSpec;
import game.WordScorer;

import words2.common.dto.GamePlayDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LetterGridDto;
import words2.common.dto.UserDto;
import words2.common.dto.WordStatsDto;
import words2.gui.android.R;
import words2.gui.android.activity.gameover.GameOverActivity;
import words2.gui.android.activity.gameover.GameStandings;
import words2.gui.android.activity.gameover.results.IndicatorView;

/**
 * Adapter for the words of the grid and the games they were found in. Includes interactions with <b>Action Mode</b>.
 * <p>
 * A word is selected when {@link #selectedPosition} is set and there is a {@link #actionMode}.
 * While a word is selected and {@link ResultsFragment#getStatistics()} is available,
 * the score column shows statistics instead of the score.
 * <p>
 * Binds separators that stand for words found in no game.
 */
public class ResultsAdapter extends RecyclerView.Adapter<WordViewHolder> {

    /**
     * Collapse threshold
     */
    public static int collapseThreshold = 10;

    private final GameOverActivity activity;
    private final ResultsFragment host;
    private final List<WordRow> allRows = new ArrayList<>();
    private final List<WordRow> foundRows = new ArrayList<>();
    private final GameStandings gameData;

    /**
     * Assigned only foundRows or allRows by reference, which isShowingFoundOnly relies on.
     */
    private List<WordRow> visibleRows;
    private ActionMode actionMode;
    /**
     * Index into visibleRows, -1 when no word is selected.
     */
    private int selectedPosition = -1;
    /**
     * Counts rows found in no game. hasNotFoundWords is true when at least one separator exists.
     */
    private int notFoundCount;
    private static final WordScorer wordScorer = WordScorer.getInstance();

    ResultsAdapter(GameOverActivity activity, ResultsFragment host, LetterGridDto letterGrid, GameStandings gameData,
                   boolean collapseButFirst) {
        this.activity = activity;
        this.host = host;
        this.gameData = gameData;
        buildRows(letterGrid, gameData);

        // This replaces what buildRows chose: allRows, unless collapsing is requested and
        // notFoundCount exceeds collapseThreshold.
        visibleRows = allRows;
        // The threshold is strict: with collapsing requested, 11 not-found words start on
        // foundRows, while 10 start on allRows.
        if (collapseButFirst && notFoundCount > collapseThreshold) {
            visibleRows = foundRows;
        }
    }

    /**
     * Prepares {@link #foundRows} and {@link #allRows}.
     */
    private void buildRows(LetterGridDto letterGrid, GameStandings gameData) {
        // allRows
        Map<String, String> words = letterGrid.retrieveWordsWithCoords();
        List<GamePlayDto> players = gameData.getPlayers();
        // Each grid word becomes a row with coordinates parsed at the grid size, and bit i of its
        // found mask is set for every player i whose moves contain the word.
        for (Map.Entry<String, String> e : words.entrySet()) {
            PatternSpec wordCoords = new PatternSpec(letterGrid.size, e.getValue());
            WordRow wordRow = new WordRow(e.getKey(), wordCoords);
            for (int i = 0; i < players.size(); i++) {
                wordRow.markFoundIn(i, players.get(i));
            }
            allRows.add(wordRow);
        }
        // Sorting must come before buildFoundRows, which merges runs and links masks by
        // neighbouring order.
        Collections.sort(allRows, new WordRowComparator(getLanguage()));

        // foundRows
        buildFoundRows();
        // visibleRows
        if (hasNotFoundWords()) {
            visibleRows = foundRows;
        } else {
            visibleRows = allRows;
        }
    }

    private LanguageDto getLanguage() {
        return activity.getLanguage();
    }

    private void lookUpSelectedWord() {
        // Does nothing without a selection.
        if (selectedPosition == -1) {
            return;
        }
        String word = visibleRows.get(selectedPosition).word;
        Languages.openSearch(activity, getLanguage(), word);
    }

    private void onSeparatorTapped() {
        // Ends any action mode without refreshing the old row, then passes the toggle to the host
        // fragment.
        finishActionMode(false);
        host.toggleNotFoundWords();
    }

    private void startActionMode() {
        // The returned mode is kept so that later selections reuse it and finishActionMode can
        // close it.
        actionMode = activity.startSupportActionMode(new ActionMode.Callback() {

            /**
             * Shows the overlay and inflates the action menu.
             */
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                activity.showOverlay();
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.gameover_results_actionmode_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False reports that the menu was not changed while preparing.
                return false;
            }

            /**
             * Called when the user selects a contextual menu item.
             */
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.edit_dictionary) {
                    activity.openDictionary();
                    return true;
                } else if (itemId == R.id.word_lookup) {
                    lookUpSelectedWord();
                    return true;
                }
                // Other items are reported as not handled.
                return false;
            }

            /**
             * Called when the user exits the action mode.
             */
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onDestroyActionMode(ActionMode mode) {
                // Exit path of the action mode: clearing the selection and redrawing every row
                // switches the selected colours and statistics back to normal colours and scores.
                selectedPosition = -1;
                notifyDataSetChanged();
                actionMode = null;
                host.showPodium();
                activity.hideOverlay();
            }
        });

    }

    /**
     * Builds {@link #foundRows} from {@link #allRows}: words found in any game are kept,
     * each run of other words is replaced by one separator row.
     * Also links the found masks of neighbouring rows.
     */
    private void buildFoundRows() {
        // assert allRows sorted
        WordRow prev = null;
        // Example: allRows A (found), B, C, D (found) gives foundRows A, separator named B, D,
        // with notFoundCount 2.
        for (WordRow row : allRows) {
            if (row.isFoundInAnyGame()) {
                foundRows.add(row);
            } else {
                notFoundCount++;
                // Only the first not-found word of a run adds a separator, named with that word
                // and without coordinates; prev is the previous row of allRows, so a not-found
                // word after a found one starts a new run.
                if (prev == null || prev.isFoundInAnyGame()) {
                    foundRows.add(new WordRow(row.word, null));
                }
            }
            // Masks are linked between neighbours in allRows, not in foundRows, and separators get
            // none, so a found word next to a collapsed run sees an empty neighbour mask and draws
            // a cap.
            if (prev != null) {
                prev.nextFoundMask = row.foundMask;
                row.prevFoundMask = prev.foundMask;
            }
            prev = row;
        }
    }

    private void bindIndicator(IndicatorView indicator, int playerIndex, boolean selected, WordRow wordRow) {
        // Slots are reversed: slot 0 shows player 3 and slot 3 shows player 0; with two players,
        // slots 0 and 1 map to users 3 and 2 and return without touching the view.
        int userIndex = 3 - playerIndex;
        if (userIndex >= gameData.getPlayerCount()) {
            return;
        }
        UserDto user = gameData.getPlayer(userIndex).user;
        // The mask bit is the player's game index looked up by user id, which can differ from
        // userIndex.
        int i = gameData.getIndex(user.id);
        boolean prevFilled = wordRow.isPrevFoundInGame(i);
        boolean filled = wordRow.isFoundInGame(i);
        boolean nextFilled = wordRow.isNextFoundInGame(i);

        // Place rounded corners according to user
        if (!filled) {
            indicator.clear();
        } else {
            int color = selected ? GameUiHelper.palette4Color(i) : GameUiHelper.palette1Color(i);
            // A filled bar gets a cap at an end when the neighbouring row lacks that player's bit;
            // a selected row is capped at both ends and drawn in the palette4 colour.
            boolean startCap = !prevFilled || selected;
            boolean endCap = !nextFilled || selected;
            indicator.show(color, startCap, endCap);
        }
    }

    boolean isShowingFoundOnly() {
        return visibleRows == foundRows;
    }

    void finishActionMode(boolean restartSearch) {
        if (actionMode == null) {
            return;
        }
        // The value is copied because the field is reset to -1 below, yet the old row still has to
        // be refreshed; restartSearch only decides whether that refresh happens.
        int selectedPosition = this.selectedPosition;
        actionMode.finish();
        actionMode = null;
        this.selectedPosition = -1;
        if (restartSearch && selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    String getSelectedWord() {
        // Null when nothing is selected.
        return hasSelection() ? visibleRows.get(selectedPosition).word : null;
    }

    boolean hasNotFoundWords() {
        return notFoundCount > 0;
    }

    boolean hasSelection() {
        return selectedPosition >= 0;
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        WordRow row = visibleRows.get(position);
        holder.wordText.setText(row.word.toUpperCase(Languages.getLocale(getLanguage())));

        // Separator rows show only their word; the top margin is set on the first row and reset to
        // 0 on the others because holders are recycled.
        if (row.hasNoCoords()) {
            int topMargin = position == 0 ?
                    activity.getResources().getDimensionPixelSize(R.dimen.gameover_results_separator_margin_top_first) : 0;
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
            mlp.topMargin = topMargin;
            holder.itemView.requestLayout();
            return;
        }

        // Get scores from statistics
        if (hasSelection() && (host.getStatistics() != null)) {
            WordStatsDto stats = host.getStatistics().wordStats.get(row.word);
            int num = (stats == null ? 0 : stats.found);
            String percentage = activity.getResources().getString(R.string.number_and_percentage,
                    GameUiHelper.formatNumber(num * 100.0 / host.getStatistics().numberOfGames));
            holder.scoreText.setText(percentage);
        } else {
            holder.scoreText.setText(String.valueOf(wordScorer.score(row.word)));
        }

        // Colour precedence is selected, then found in game 0, then not found.
        boolean selected = position == selectedPosition;
        boolean found = row.isFoundInFirstGame();
        int foreground;
        if (selected) {
            foreground = ContextCompat.getColor(activity, R.color.gameover_results_word_selected_text);
        } else if (found) {
            foreground = ContextCompat.getColor(activity, R.color.gameover_results_word_found_text);
        } else {
            foreground = ContextCompat.getColor(activity, R.color.gameover_results_word_notfound_text);
        }
        holder.container.setBackgroundResource(selected ? R.drawable.row_background : 0);
        holder.backgroundView.setBackgroundResource(selected ? R.drawable.rounded_ripple_black : R.drawable.rounded_ripple_gray);

        holder.wordText.setTextColor(foreground);
        if (hasSelection() && (host.getStatistics() != null)) {
            WordStatsDto stats = host.getStatistics().wordStats.get(row.word);
            int num = (stats == null ? 0 : stats.found);
            String percentage = activity.getResources().getString(R.string.number_and_percentage,
                    GameUiHelper.formatNumber(num * 100.0 / host.getStatistics().numberOfGames));
            holder.scoreText.setText(percentage);
        } else {
            holder.scoreText.setText(String.valueOf(wordScorer.score(row.word)));
        }
        holder.scoreText.setTextColor(foreground);

        // The four slots are filled through the reversed mapping in bindIndicator.
        bindIndicator(holder.indicator1, 0, selected, row);
        bindIndicator(holder.indicator2, 1, selected, row);
        bindIndicator(holder.indicator3, 2, selected, row);
        bindIndicator(holder.indicator4, 3, selected, row);
    }

    /**
     * Called when RecyclerView creates a new view holder.
     * See {@link #getItemViewType(int)} for row types.
     */
    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 from getItemViewType is a word row and anything else is a separator.
        if (viewType == 1) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_results_word, parent, false);
            return new WordRowHolder(view);
        }
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_results_separator, parent, false);
        return new SeparatorHolder(view);
    }

    void selectPosition(int position) {
        // Negative positions, such as a holder with no adapter position, are ignored.
        if (position < 0) {
            return;
        }
        WordRow row = visibleRows.get(position);
        selectedPosition = position;
        // An existing action mode is reused when the selection moves to another word.
        if (actionMode == null) {
            startActionMode();
        }

        host.showWordResult(row.word, row.getCoords());
        // Update header title
        if (actionMode != null && hasSelection()) {
            actionMode.setTitle(row.word.toUpperCase(Languages.getLocale(getLanguage())));
        }
    }

    /**
     * @param isFoundFilter when <code>true</code> sets visible rows to {@link #foundRows}.
     * @return index where first change occurred in dataset.
     */
    public int applyFilter(boolean isFoundFilter) {
        // The old list is taken to be the other list, so this expects visibleRows to be switching.
        // Moves are not detected, and the result is the lowest inserted position, or -1 when no
        // row is inserted.
        visibleRows = isFoundFilter ? foundRows : allRows;
        DiffUtil.DiffResult diffResult;
        List<WordRow> oldItems = isFoundFilter ? allRows : foundRows;
        List<WordRow> newItems = isFoundFilter ? foundRows : allRows;
        diffResult = DiffUtil.calculateDiff(new ResultsDiffCallback(oldItems, newItems), false);
        FirstChangeTracker firstChangeTracker = new FirstChangeTracker(this);
        diffResult.dispatchUpdatesTo(firstChangeTracker);
        return firstChangeTracker.getFirstChange();
    }

    @Override
    public int getItemCount() {
        return visibleRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a separator and 1 a word row.
        return visibleRows.get(position).hasNoCoords() ? 0 : 1;
    }

    class WordRowHolder extends WordViewHolder {

        /**
         * Constructor for normal (with coords) word row.
         */
        WordRowHolder(View view) {
            super(view);
            // Only word rows take these listeners: a short tap toggles the selection, and a long
            // tap keeps the word selected and opens a search for it.
            backgroundView.setOnClickListener(this::onRowClick);
            backgroundView.setOnLongClickListener(this::onRowLongClick);
        }

        private void onRowClick(View view) {
            toggleSelection(false);
        }

        private boolean onRowLongClick(View view) {
            return onRowLongPressed();
        }

        private boolean onRowLongPressed() {
            toggleSelection(true);
            lookUpSelectedWord();
            return true;
        }

        /**
         * @param longTap indicates if selected word should just stay selected (if it was already selected)
         */
        private void toggleSelection(boolean longTap) {
            int position = getAdapterPosition();
            int saveSelectedPosition = selectedPosition;
            // Tapping the selected row again ends the action mode; a long tap on it returns at
            // once, keeping the selection and skipping the refreshes.
            if (position == selectedPosition) {
                if (longTap) {
                    return;
                }
                finishActionMode(false);
            } else {
                selectPosition(position);
            }

            // Update old/last selection
            if (saveSelectedPosition >= 0) {
                ResultsAdapter.this.notifyItemChanged(saveSelectedPosition);
            }
            ResultsAdapter.this.notifyItemChanged(position);
        }
    }

    class SeparatorHolder extends WordViewHolder {

        /**
         * Constructor for separator ("not found") row.
         */
        SeparatorHolder(View view) {
            super(view);
            // Separators take only a click, which toggles the not-found words.
            backgroundView.setOnClickListener(this::onSeparatorClick);
        }

        private void onSeparatorClick(View view) {
            onSeparatorTapped();
        }

    }
}
