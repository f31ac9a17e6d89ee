/*
 * Shows placeholder rows for a grid's words without revealing them. Each word is a hash string
 * whose first two characters give its length and whose fourth character holds one bit per player
 * who found it. Rows are sorted longest first and then by hash text. Each row is drawn as bullets
 * for the word and for the score's digits, with indicator bars in the placeholder colour read in
 * onCreateViewHolder.
 */
package gameover.results.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import game.WordScorer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.GameUiHelper;

import words2.common.dto.LetterGridDto;
import words2.gui.android.R;
import words2.gui.android.activity.gameover.results.IndicatorView;

class WordResultsAdapter extends RecyclerView.Adapter<WordViewHolder> {

    private static final WordScorer scorer = WordScorer.getInstance();

    private List<String> hashes;
    private int wordColor;

    WordResultsAdapter(LetterGridDto letterGrid) {
        this.hashes = letterGrid.retrieveHashes();
        Collections.sort(hashes, new WordComparator());
    }

    private boolean hasIndicator(int playerIndex, int wordIndex) {
        // Tests bit playerIndex of the fourth character; an index outside the list gives false, so
        // the first and last rows get end caps.
        return wordIndex >= 0 && wordIndex < hashes.size() && (hashes.get(wordIndex).charAt(3) >> playerIndex & 1) == 1;
    }

    private static int parseLength(String hash) {
        // A hash starting with 07 gives a length of 7.
        return Integer.parseInt(hash.substring(0, 2));
    }

    private void bindIndicator(IndicatorView indicator, int playerIndex, int wordIndex) {
        boolean leftFound = hasIndicator(playerIndex, wordIndex - 1);
        boolean selfFound = hasIndicator(playerIndex, wordIndex);
        boolean rightFound = hasIndicator(playerIndex, wordIndex + 1);
        if (!selfFound) {
            indicator.clear();
            return;
        }
        boolean startCap = !leftFound;
        boolean endCap = !rightFound;
        indicator.show(wordColor, startCap, endCap);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        String hash = hashes.get(position);
        String word = GameUiHelper.bullets(parseLength(hash));
        // The score is computed on the bullet string and shown only as one bullet per digit, so a
        // score of 12 shows two bullets.
        int score = scorer.score(word);

        holder.wordText.setText(word);
        holder.wordText.setTextColor(wordColor);
        holder.scoreText.setText(GameUiHelper.bullets(String.valueOf(score).length()));
        holder.scoreText.setTextColor(wordColor);

        bindIndicator(holder.indicator1, 0, position);
        bindIndicator(holder.indicator2, 1, position);
        bindIndicator(holder.indicator3, 2, position);
        bindIndicator(holder.indicator4, 3, position);
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_results_word, parent, false);
        // The colour is read when a holder is created, which happens before that holder is first
        // bound.
        wordColor = ContextCompat.getColor(view.getContext(), R.color.item_placeholder);
        return new WordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return hashes.size();
    }

    private static class WordComparator implements Comparator<String> {
        @Override
        public int compare(String hash1, String hash2) {
            if (hash1.equals(hash2)) {
                return 0;
            }
            int length1 = parseLength(hash1);
            int length2 = parseLength(hash2);
            // Longer hashes sort first: a length of 5 against 4 returns 4 - 5 = -1, and equal
            // lengths fall back to string order.
            return (length1 == length2) ? hash1.compareTo(hash2) : (length2 - length1);
        }
    }

}
