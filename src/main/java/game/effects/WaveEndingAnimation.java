/*
 * Ending animation in which cells tilt and fall away in a wave, row by row, in a random order
 * within each row. onDraw turns the shared progress into a rotation plus a drop that keeps growing
 * once a cell has started.
 */
package game.effects;

import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.RandomProvider;
import words2.gui.android.activity.game.FieldViewEndingAnimation;

public class WaveEndingAnimation extends FieldViewEndingAnimation {

    protected List<Integer> _indices;

    protected List<Float> _signs;

    public WaveEndingAnimation(View fieldView, int gridSize) {
        super(fieldView, gridSize);

        _indices = new ArrayList<>();
        // Rows are appended from the last to the first, each shuffled on its own; with gridSize 3
        // the first three entries are a permutation of 6, 7 and 8.
        for (int i = gridSize - 1; i >= 0; i--) {

            List<Integer> split = new ArrayList<>();
            for (int j = 0; j < gridSize; j++) {
                split.add(i * gridSize + j);
            }

            List<Integer> shuffle = RandomProvider.shuffle(split);
            _indices.addAll(shuffle);
        }

        _signs = new ArrayList<>();
        for (int index : _indices) {
            float sign = (index % 2 == 0) ? -1 : 1;
            _signs.add(sign * (1 + (RandomProvider.getRandom().nextFloat()) * 2f));
        }
    }

    private int getStepDuration() {
        final int stepDuration;
        switch (columns) {
        case 4:
            stepDuration = 200;
            break;
        case 5:
            stepDuration = 150;
            break;
        default:
            stepDuration = 250;
            break;
        }
        return stepDuration;
    }

    @Override
    public long getDuration() {
        // With 4 columns, 16 steps of 200 ms give 3200 ms; sizes other than 4 and 5 use 250 ms
        // steps.
        return (long) columns * columns * getStepDuration();
    }

    @Override
    public float getTargetPercentage() {
        return columns + (float) columns * columns / 2;
    }

    @Override
    protected void onDraw(Canvas canvas, float cellSizeInPixels, int col, int row, int index) {
        // Negative values are not clamped, so the fall keeps growing. With 4 columns, at the
        // target progress of 12, the largest entry, 15, gives 1 + 7.5 − 12 = −3.5, a drop of 4.5²
        // ≈ 20 cell sizes.
        float percentage = 1 + (float) (_indices.get(index)) / 2 - getPercentage();
        if (percentage > 1) return;

        float angle = (float) (_signs.get(index) * Math.pow(1 - percentage, 1.5) * 20);
        float angleRad = (float) Math.toRadians(angle);
        float translation = (float) (cellSizeInPixels * Math.pow(1 - percentage, 2));

        canvas.rotate(angle, (col + 0.5f) * cellSizeInPixels, (row + 0.5f) * cellSizeInPixels);
        // The translation is applied after the rotation, so the offset follows the tilted axes; at
        // angle 0 the cell moves straight down.
        canvas.translate((float) (translation * Math.sin(angleRad)), (float) (translation * Math.cos(angleRad)));
    }

}
