/*
 * Paints a tiled background onto a canvas. The canvas is cut into a grid of square tiles, and each
 * tile is filled with a color from overridable hue, saturation and brightness hooks, then overlaid
 * with a random triangle, circle or small square. A dark radial vignette is then drawn over
 * everything. draw first calls initialize to read canvas and resource sizes into fields, then
 * computes each tile's geometry and its distance from a focus point, which the color hooks can
 * use. The Path and Random fields are scratch state reused across tiles, so one instance should
 * draw one canvas at a time.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

import app.graphics.ColorBlender;
import app.util.RandomProvider;
import words2.gui.android.R;

public abstract class BaseBackgroundRenderer implements BackgroundGenerator {
    protected int width;
    protected int height;
    /**
     * Side of one square tile in pixels, taken from the background_box_size dimension resource.
     */
    protected int boxSize;
    protected float halfDiagonal;
    /**
     * Canvas width divided by the prominent app bar height; drawVignette multiplies it into its
     * horizontal stretch.
     */
    protected float scale;
    protected Path path;
    protected Random random;
    private int appBarHeight;

    /**
     * Per-cell data filled in by draw. Corners run clockwise from the top-left, x and y are the
     * center moved up and left by half a pixel, and angle and distance place the cell relative to
     * the focus point.
     */
    public static class Tile {
        public float angle;
        public int colorIndex;
        public ColorScheme colorScheme;
        public PointF[] corners;
        public float distance;
        public TileShape shape;
        public float x;
        public float y;

        public enum ColorScheme {
            COLOR1,
            COLOR2,
            COLOR3,
            GRAYSCALE
        }

        public enum TileShape {
            CIRCLE,
            RECT,
            TRIANGLE
        }
    }

    /**
     * Fills one tile's square and then its overlay shape. hsv is a scratch buffer shared by all
     * tiles, so all three entries are rewritten here before use.
     */
    private void drawBox(Canvas canvas, Paint paint, float[] hsv, Tile tile) {
        hsv[1] = getSaturation(tile);
        hsv[0] = getHue(tile) % 360.0f;
        hsv[2] = getBrightness(tile);
        int baseColor = ColorBlender.shiftHue(Color.HSVToColor(hsv), 0.0f);
        float alpha = getAlpha(tile);
        paint.setColor(adjustColor(tile.distance, baseColor));
        // Saturation of 0.33 or more, which includes the default 0.85, gets a diagonal gradient
        // from the top-left corner to the bottom-right corner. It runs toward a random variant
        // whose hue moves by -40 to 19 and whose other two adjustments lie in [-0.25, 0.25).
        if (hsv[1] >= 0.33d) {
            int gradientColor = ColorBlender.adjust(ColorBlender.shiftHue(Color.HSVToColor(hsv), RandomProvider.getRandom().nextInt(60) - 40), (RandomProvider.getRandom().nextFloat() * 0.5f) - 0.25f, (RandomProvider.getRandom().nextFloat() * 0.5f) - 0.25f);
            PointF[] corners = tile.corners;
            float startX = corners[0].x;
            float startY = corners[0].y;
            PointF end = corners[2];
            paint.setShader(new LinearGradient(startX, startY, end.x, end.y, new int[]{baseColor, gradientColor}, null, Shader.TileMode.CLAMP));
        }
        PointF[] corners = tile.corners;
        PointF topLeft = corners[0];
        float left = topLeft.x;
        float top = topLeft.y;
        PointF bottomRight = corners[2];
        canvas.drawRect(left, top, bottomRight.x, bottomRight.y, paint);
        // Clearing the shader makes the overlay shape below draw in a flat color instead of the
        // gradient.
        paint.setShader(null);
        switch (tile.shape) {
            case TRIANGLE:
                drawTriangleTile(canvas, paint, hsv, baseColor, alpha, tile.distance, tile.x, tile.y, tile.corners);
                break;
            case CIRCLE:
                drawCircleTile(canvas, paint, hsv, baseColor, alpha, tile.distance, tile.x, tile.y, tile.corners);
                break;
            case RECT:
                drawRectTile(canvas, paint, hsv, baseColor, alpha, tile.distance, tile.x, tile.y, tile.corners);
                break;
            default:
                break;
        }
    }

    /**
     * Base hues within 20 degrees of 120 (green) get a 25-degree hue shift and others get 15. The
     * radius is a third of the tile side, and the +0.5 cancels the half-pixel offset in the tile
     * center.
     */
    private void drawCircleTile(Canvas canvas, Paint paint, float[] hsv, int baseColor, float alpha, float distance, float centerX, float centerY, PointF[] corners) {
        paint.setColor(adjustColor(distance, ColorBlender.adjust(ColorBlender.shiftHue(baseColor, Math.abs(hsv[0] - 120.0f) < 20.0f ? 25.0f : 15.0f), -0.1f, alpha * (-0.15f))));
        canvas.drawCircle(centerX + 0.5f, centerY + 0.5f, this.boxSize / 3.0f, paint);
    }

    private void drawRectTile(Canvas canvas, Paint paint, float[] hsv, int baseColor, float alpha, float distance, float centerX, float centerY, PointF[] corners) {
        paint.setColor(adjustColor(distance, ColorBlender.adjust(ColorBlender.shiftHue(baseColor, Math.abs(hsv[0] - 120.0f) < 20.0f ? 25.0f : 15.0f), -0.1f, alpha * (-0.15f))));
        int size = this.boxSize;
        // A quarter of the tile side each way from the center. For boxSize 100 the square spans
        // c-25 to c+26, which is 51 pixels wide.
        float halfSide = size / 4.0f;
        canvas.drawRect(centerX - halfSide, centerY - halfSide, centerX + halfSide + 1.0f, centerY + halfSide + 1.0f, paint);
    }

    private void drawTriangleTile(Canvas canvas, Paint paint, float[] hsv, int baseColor, float alpha, float distance, float centerX, float centerY, PointF[] corners) {
        // A triangle on three consecutive corners covers half the square, cut along a diagonal.
        // For example, start 3 uses corners 3, 0 and 1, which is the upper-left half.
        int start = this.random.nextInt(4);
        // path is shared by every shape, so it must be reset before each new outline.
        this.path.reset();
        PointF first = corners[start % 4];
        this.path.moveTo(first.x, first.y);
        int next = start + 1;
        PointF second = corners[next % 4];
        this.path.lineTo(second.x, second.y);
        PointF third = corners[(start + 2) % 4];
        this.path.lineTo(third.x, third.y);
        this.path.close();
        int color = ColorBlender.adjust(ColorBlender.shiftHue(baseColor, 8.0f), -0.1f, (-0.2f) * alpha);
        paint.setColor(adjustColor(distance, color));
        canvas.drawPath(this.path, paint);
        // Optionally draw a second triangle starting one corner further.
        if (this.random.nextBoolean()) {
            this.path.reset();
            PointF secondFirst = corners[next % 4];
            this.path.moveTo(secondFirst.x, secondFirst.y);
            PointF secondSecond = corners[(next + 1) % 4];
            this.path.lineTo(secondSecond.x, secondSecond.y);
            PointF secondThird = corners[(next + 2) % 4];
            this.path.lineTo(secondThird.x, secondThird.y);
            this.path.close();
            int secondColor = ColorBlender.adjust(ColorBlender.shiftHue(baseColor, 12.0f), -0.1f, (-0.1f) * alpha);
            paint.setColor(adjustColor(distance, secondColor));
            canvas.drawPath(this.path, paint);
        }
    }

    /**
     * Called at the start of every draw, so the sizes follow the current canvas and resources.
     */
    private void initialize(Context context, Canvas canvas) {
        this.random = RandomProvider.getRandom();
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        this.boxSize = context.getResources().getDimensionPixelSize(R.dimen.background_box_size);
        // Half the tile diagonal, since boxSize·√2/2 equals boxSize/√2.
        this.halfDiagonal = (float) (this.boxSize / Math.sqrt(2.0d));
        this.appBarHeight = context.getResources().getDimensionPixelSize(R.dimen.prominent_appbar_height);
        this.scale = (float) this.width / this.appBarHeight;
        this.path = new Path();
    }

    protected static int toColor(int color) {
        return color;
    }

    @Override
    public void draw(Context context, Canvas canvas, Float centerY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        initialize(context, canvas);
        // Centers the grid by splitting the spare pixels evenly. Width 1080 and boxSize 100 give
        // (80 - 100) / 2 = -10, and 1080/100 + 1 = 11 columns then cover -10 to 1090.
        float offsetX = Math.round(((this.width % this.boxSize) - this.boxSize) / 2.0f);
        float offsetY = Math.round(((this.height % this.boxSize) - this.boxSize) / 2.0f);
        float[] hsv = new float[3];
        int columns = (this.width / this.boxSize) + 1;
        int rows = (this.height / this.boxSize) + 1;
        Tile[][] tiles = new Tile[columns][rows];
        int row = 0;
        while (row < tiles[0].length) {
            int column = 0;
            while (column < tiles.length) {
                Tile tile = new Tile();
                tiles[column][row] = tile;
                tile.corners = new PointF[4];
                tile.corners[0] = new PointF((this.boxSize * column) + offsetX, (this.boxSize * row) + offsetY);
                tile.corners[1] = new PointF((this.boxSize * column) + this.boxSize + offsetX, (this.boxSize * row) + offsetY);
                tile.corners[2] = new PointF((this.boxSize * column) + this.boxSize + offsetX, (this.boxSize * row) + this.boxSize + offsetY);
                tile.corners[3] = new PointF((this.boxSize * column) + offsetX, (this.boxSize * row) + this.boxSize + offsetY);
                // nextInt(11) gives 9 chances in 11 of a triangle and 1 chance each of a circle or
                // a square.
                int nextInt = this.random.nextInt(11);
                if (nextInt < 9) {
                    tile.shape = Tile.TileShape.TRIANGLE;
                } else if (nextInt < 10) {
                    tile.shape = Tile.TileShape.CIRCLE;
                } else {
                    tile.shape = Tile.TileShape.RECT;
                }
                int size = this.boxSize;
                tile.x = ((column * size) + (size / 2.0f)) - 0.5f + offsetX;
                tile.y = ((row * size) + (size / 2.0f)) - 0.5f + offsetY;
                float dx = (this.width / 2.0f) - tile.x;
                // A null centerY puts the focus at the vertical middle; the focus x always stays
                // at mid-width.
                float dy = (centerY == null ? this.height / 2.0f : centerY) - tile.y;
                tile.angle = (float) (((float) Math.atan2(dy, dx)) + Math.PI);
                // Elliptical distance divided by two-thirds of the app bar height. Vertical
                // offsets weigh more because dy² is divided by 0.15, against 0.7 for dx². With a
                // 150 px app bar, dx 70 alone gives about 0.84 and dy 30 alone gives about 0.77.
                tile.distance = (float) (Math.sqrt(((dx * dx) / 0.7d) + ((dy * dy) / 0.15d)) / (this.appBarHeight / 1.5f));
                drawBox(canvas, paint, hsv, tile);
                column++;
            }
            row++;
        }
        drawVignette(context, canvas);
    }

    /**
     * The gradient's twelve colors are spaced evenly over a radius of height/2. The first eight
     * are fully transparent, the dark gray then rises to opaque past about 64% of the radius, and
     * CLAMP keeps it opaque beyond that.
     */
    protected void drawVignette(Context context, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width = this.width;
        int height = this.height;
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        float radius = centerY;
        paint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{0, 0, 0, 0, 0, 0, 0, 0x00212121, 0x40212121, 0x80212121, 0xE0212121, 0xFF212121}, null, Shader.TileMode.CLAMP));
        // Scaling about the center stretches the circle into an ellipse, widened by scale × 1.3
        // and heightened by 1.5. save and restore keep this transform out of later drawing.
        canvas.save();
        canvas.scale(this.scale * 1.3f, 1.5f, centerX, centerY);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        canvas.restore();
    }

    protected float getAlpha(Tile tile) {
        return 1.0f;
    }

    /**
     * Hues within 20 degrees of 240 (blue) get a boost of cos(|offset|/20)/5, which is 0.2 at 240
     * and about 0.11 at the edges. Brightness then grows by distance^1.5/4 over a 0.4 base; for
     * example, hue 200 and distance 1 give 0.65.
     */
    protected float getBrightness(Tile tile) {
        float boost;
        float hue = (getHue(tile) % 360.0f) - 240.0f;
        if (Math.abs(hue) < 20.0f) {
            boost = ((float) Math.cos(Math.abs(hue) / 20.0f)) / 5.0f;
        } else {
            boost = 0.0f;
        }
        return boost + ((float) (Math.pow(tile.distance, 1.5d) / 4.0d)) + 0.4f;
    }

    protected abstract float getHue(Tile tile);

    protected float getSaturation(Tile tile) {
        return 0.85f;
    }

    /**
     * Receives the tile's distance so an override can vary the color with it; by default the color
     * is returned unchanged.
     */
    protected int adjustColor(float distance, int color) {
        return toColor(color);
    }
}
