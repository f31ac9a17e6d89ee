/*
 * Draws one letter tile of a grid onto a canvas: an optional drop shadow, a frame, an optional
 * inner fill and the letter, with an optional diagonal text trail clipped to the tile. The drawing
 * steps share one rectangle field, so each step sees the bounds the previous one left.
 * drawRoundedTile must run before the clip path and inner frame read it. Clip paths are cached per
 * cell position across calls.
 */
package words2.gui.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class TileRenderer {

    /**
     * Changed in place by each step; its contents are meaningful only between drawRoundedTile and
     * the end of the same drawCell call.
     */
    private final RectF rect = new RectF();
    private final Map<Integer, Path> pathCache = new HashMap<>();
    /**
     * DST_OUT erases the destination wherever the source is opaque, which drawLetter uses to cut a
     * letter out of the tile.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    protected void drawRoundedTile(
            Canvas canvas,
            float cellSize,
            float col,
            int row,
            Float cornerRadius,
            float margin,
            Paint paint,
            int color,
            boolean stroke) {
        // Cell (col, row) is inset by margin on all sides: cellSize 100, col 1, row 0 and margin 4
        // give left 104, top 4, right 196, bottom 96.
        rect.set(
                cellSize * col + margin,
                cellSize * row + margin,
                cellSize * col + cellSize - margin,
                cellSize * row + cellSize - margin);
        paint.setColor(color);

        if (stroke) {
            // The stroke is 5% of the cell and is drawn centred on its path, so insetting by half
            // keeps it inside the tile; cellSize 100 gives width 5, a 2.5 inset and a radius 2.5
            // smaller.
            float strokeWidth = cellSize * 0.05f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            rect.inset(strokeWidth / 2, strokeWidth / 2);
            if (cornerRadius != null) {
                cornerRadius -= strokeWidth / 2;
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
        }

        if (cornerRadius != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }

    }

    protected void drawShadowTile(
            Canvas canvas,
            float cellSize,
            float col,
            int row,
            Float cornerRadius,
            float shadowSize,
            float margin,
            Paint paint,
            int shadowColor) {
        rect.set(
                cellSize * col + margin,
                cellSize * row + margin,
                cellSize * col + cellSize - margin,
                cellSize * row + cellSize - margin);
        // The shadow shape shrinks by a third of the shadow size on each side, and its shadow
        // falls that same amount downward.
        rect.top += shadowSize / 3;
        rect.bottom -= shadowSize / 3;
        rect.left += shadowSize / 3;
        rect.right -= shadowSize / 3;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(shadowColor);
        paint.setShadowLayer(shadowSize, 0, shadowSize / 3, shadowColor);
        if (cornerRadius != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
        // The paint is shared with later steps, so the shadow layer is removed before they draw.
        paint.clearShadowLayer();
    }

    protected void drawInnerFrame(
            Canvas canvas,
            float cellSize,
            float strokeWidthRatio,
            Paint paint,
            int innerColor,
            Float cornerRadius) {
        // Insets the rectangle left by drawRoundedTile and fills with whatever style the paint
        // last had, which drawCell leaves as FILL on this path.
        final float strokeWidth = cellSize * strokeWidthRatio;
        rect.top += strokeWidth;
        rect.bottom -= strokeWidth;
        rect.left += strokeWidth;
        rect.right -= strokeWidth;

        paint.setColor(innerColor);
        if (cornerRadius != null) {
            float innerRadius = cornerRadius - strokeWidth;
            canvas.drawRoundRect(rect, innerRadius, innerRadius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }

    public void drawCell(
            Canvas canvas,
            Paint paint,
            Paint textPaint,
            int textFill,
            float cellSize,
            int col,
            int row,
            float thickness,
            int textSize,
            String letter,
            int innerColor,
            int frameColor,
            float frameSize,
            @Nullable
            Float shadowSize,
            int shadowColor,
            @Nullable
            Float cornerRadiusRatio
    ) {
        // An innerColor of 0 draws only an outlined frame and skips the inner fill.
        boolean stroke = innerColor == 0;
        float margin = thickness / 2;
        Float cornerRadius = cornerRadiusRatio == null ? null : cornerRadiusRatio * cellSize;
        if (shadowSize != null) {
            drawShadowTile(canvas, cellSize, col, row, cornerRadius, shadowSize, margin, paint, shadowColor);
        }
        drawRoundedTile(canvas, cellSize, col, row, cornerRadius, margin, paint, frameColor, stroke);

        if (textFill != 0) {
            canvas.save();

            // The key is unique per cell while col stays below 100, e.g. row 2, col 3 gives 203;
            // the cached path keeps the bounds of the first draw at that position.
            final Integer pathId = row * 100 + col;
            Path path = pathCache.get(pathId);
            if (path == null) {
                path = new Path();
                // Built from the frame rectangle just set by drawRoundedTile; this unboxes
                // cornerRadius, so a nonzero textFill needs a non-null corner radius ratio.
                path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
                pathCache.put(pathId, path);
            }

            canvas.clipPath(path);
        }

        if (!stroke) {
            drawInnerFrame(canvas, cellSize, frameSize, paint, innerColor, cornerRadius);

        }


        drawLetter(canvas, textPaint, textFill, cellSize, col, row, textSize, letter, margin);

        if (textFill != 0) {
            canvas.restore();
        }
    }

    protected void drawLetter(
            Canvas canvas,
            Paint paint,
            int textFill,
            float cellSize,
            float col,
            int row,
            int textHeight,
            String letter,
            float margin) {
        // The margins cancel, so x is the cell's horizontal centre; y reduces to cellSize*row +
        // (cellSize + textHeight)/2 + 0.02*cellSize, e.g. cellSize 100, row 0, textHeight 40 gives
        // 72.
        float x = cellSize * col + margin + (cellSize / 2 - margin);
        float y = cellSize * row + cellSize - margin - ((cellSize - textHeight) / 2 - margin) + 0.02f * cellSize;

        if (paint != null) {
            boolean transparentPaint = paint.getColor() == Color.TRANSPARENT;
            Xfermode mode = null;
            // A transparent paint would draw nothing, so it is drawn opaque in DST_OUT mode to
            // erase the letter shape, and its colour and mode are put back afterwards.
            if (transparentPaint) {
                mode = paint.getXfermode();
                paint.setXfermode(clearMode);
                paint.setColor(0xFFFAFAFA);
            }

            if (textFill != 0) {
                int originalColor = paint.getColor();
                paint.setColor(textFill);
                // Draws cellSize - 1 copies, each one pixel further right and down, forming a
                // trail behind the letter that the tile clip cuts off; cellSize 100 gives 99
                // copies.
                for (int i = 1; i < cellSize; i++) {
                    canvas.drawText(letter, x + i, y + i, paint);
                }
                paint.setColor(originalColor);


            }
            canvas.drawText(letter, x, y, paint);
            if (transparentPaint) {
                paint.setColor(Color.TRANSPARENT);
                paint.setXfermode(mode);
            }
        }
    }

}
