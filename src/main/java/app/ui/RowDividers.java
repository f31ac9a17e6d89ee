/*
 * Adds a decoration that, after each redraw, draws a grey 2dp line across the list under a
 * full-score row followed by a row that is not full score.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import words2.gui.android.R;

/**
 * Draws a line under the last row of a leaderboard whose score is the grid's full score, so the
 * players who found every word stand apart.
 */
public final class RowDividers {
    private RowDividers() {
    }

    public static void addDivider(RecyclerView list, int totalScore) {
        Paint paint = new Paint();
        paint.setColor(0xFFBDBDBD);
        paint.setStrokeWidth(list.getResources().getDisplayMetrics().density * 2);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                // Only attached children are checked, so the line shows only while both rows are
                // on screen.
                for (int i = 0; i + 1 < parent.getChildCount(); i++) {
                    if (isFullScore(parent.getChildAt(i)) && !isFullScore(parent.getChildAt(i + 1))) {
                        float y = parent.getChildAt(i).getBottom();
                        canvas.drawLine(parent.getLeft(), y, parent.getRight(), y, paint);
                    }
                }
            }

            private boolean isFullScore(View row) {
                TextView score = row.findViewById(R.id.scoreTextView);
                // Exact text match: with totalScore 120, only "120" counts; rows without a score
                // view never match.
                return score != null && String.valueOf(totalScore).contentEquals(score.getText());
            }
        });
    }
}
