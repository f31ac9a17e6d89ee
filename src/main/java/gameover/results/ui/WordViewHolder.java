/*
 * Holds the views of one results row, looked up once by id when the holder is built so that
 * binding needs no further lookups. It holds the container, the tappable background, the word and
 * score text, and four indicator bars that the adapters fill slot by slot.
 */
package gameover.results.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import words2.gui.android.R;
import words2.gui.android.activity.gameover.results.IndicatorView;

class WordViewHolder extends RecyclerView.ViewHolder {

    final View container;
    final View backgroundView;
    final TextView wordText;
    final TextView scoreText;

    /**
     * The adapters bind these slots in order, from slot index 0 up to 3.
     */
    final IndicatorView indicator1;
    final IndicatorView indicator2;
    final IndicatorView indicator3;
    final IndicatorView indicator4;

    WordViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.container);
        backgroundView = view.findViewById(R.id.backgroundView);
        wordText = view.findViewById(R.id.wordTextView);
        scoreText = view.findViewById(R.id.scoreTextView);
        indicator1 = view.findViewById(R.id.indicatorView1);
        indicator2 = view.findViewById(R.id.indicatorView2);
        indicator3 = view.findViewById(R.id.indicatorView3);
        indicator4 = view.findViewById(R.id.indicatorView4);
    }

}
