/*
 * Ending animation in which the grid's cells spin and shrink away one at a time in a random order.
 * The constructor fixes a random order for the gridSize² cells and a signed spin factor for each.
 * onDraw turns the shared progress from getPercentage into a rotation and a scale for each cell.
 */
package game.effects;

import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.RandomProvider;
import lombok.Getter;
import lombok.experimental.Accessors;
import words2.gui.android.activity.game.FieldViewEndingAnimation;

@Accessors(prefix = "_")
public class ShuffleEndingAnimation extends FieldViewEndingAnimation {

    @Getter
    private final List<Integer> _indices;

    private final List<Float> _signs;

    public ShuffleEndingAnimation(View fieldView, int gridSize) {
        super(fieldView, gridSize);

        List<Integer> boxes = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize; i++) {
            boxes.add(i);
        }
        _indices = RandomProvider.shuffle(boxes);

        _signs = new ArrayList<>();
        for (int index : _indices) {
            // The sign follows the parity of the shuffled value, and the magnitude lies between 1
            // and 3.
            float sign = (index % 2 == 0) ? -1 : 1;
            _signs.add(sign * (1 + (RandomProvider.getRandom().nextFloat()) * 2f));
        }
    }

    @Override
    public long getDuration() {
        return columns * columns * 500L;
    }

    @Override
    public float getTargetPercentage() {
        return 1 + (float) columns * columns / 2;
    }

    @Override
    protected void onDraw(Canvas canvas, float cellSizeInPixels, int col, int row, int index) {
        // A cell's value drops from 1 to 0 as progress goes from order/2 to order/2 + 1, so cells
        // start half a step apart. At order 4 and progress 2.5 the value is 0.5, which gives scale
        // 0.5 and an angle of sign × 12.5 degrees.
        float percentage = 1 + (float) (_indices.get(index)) / 2 - getPercentage();
        if (percentage > 1) return;
        if (percentage < 0) percentage = 0;

        float rotationCenterX = (col + 0.5f) * cellSizeInPixels;
        float rotationCenterY = (row + 0.5f) * cellSizeInPixels;

        float angle = (float) (_signs.get(index) * Math.pow(1 - percentage, 3) * 100);
        canvas.rotate(angle, rotationCenterX, rotationCenterY);
        canvas.scale(percentage, percentage, rotationCenterX, rotationCenterY);
    }

}
