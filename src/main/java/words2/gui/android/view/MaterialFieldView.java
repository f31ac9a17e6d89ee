/*
 * Draws a square grid of letters and passes touches on it to a TouchInputHandler. Until bind
 * supplies the real handler and language, it shows a placeholder 4×4 board. Each onDraw first
 * computes cell metrics once, then centres the square when the view is wider than tall. It then
 * paints the background, every cell and arrows between consecutive selected cells. Each cell's
 * colours come from the selection, hint and hint-cell state, and a running ending animation is
 * drawn with it. startEnding chooses the ending animation: a wave for a timeout or a shuffle when
 * all words are found.
 */
package words2.gui.android.view;

import app.graphics.ColorBlender;
import a7.LegacyViewHelper;
import a7.TextUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import game.Board;
import game.PatternSpec;

import game.effects.ShuffleEndingAnimation;
import game.effects.WaveEndingAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.Languages;

import words2.common.dto.LanguageDto;
import words2.gui.android.R;
import words2.gui.android.activity.game.FieldViewEndingAnimation;

/**
 * initView registers the view as its own OnTouchListener, so onTouch forwards each gesture to the
 * current controller until disableTouch unregisters it.
 */
@SuppressLint("ClickableViewAccessibility")
public class MaterialFieldView extends View implements View.OnTouchListener {

    /**
     * Rotations in degrees for an arrow drawn pointing up, indexed as [dy + 1][dx + 1]. For
     * example, dx = 1, dy = 0 gives 90 (right), dx = 0, dy = 1 gives 180 (down), and dx = 1, dy =
     * 1 gives 135 (down-right).
     */
    protected static final int[][] CORNER_ANGLES = new int[][]{{315, 0, 45}, {270, 0, 90}, {225, 180, 135}};

    private WaveEndingAnimation timeoutAnimation;
    private ShuffleEndingAnimation allWordsFoundAnimation;
    private Locale locale = Locale.getDefault();
    /**
     * Stays null until startEnding is called; while null, getEndingAnimation falls back to the
     * timeout animation.
     */
    private EndingReason endingReason;

    protected TouchInputHandler controller;
    protected Paint backgroundPaint;
    protected Paint textPaint;
    protected Paint linePaint;
    protected Path path;
    protected TileRenderer renderer;
    protected ThemeColors theme;
    protected int viewSize;
    protected float cellSize;
    protected int textHeight;
    /**
     * This class sets it only at construction and clears it after the first onDraw. Later changes
     * to the view size or board keep the cellSize and textHeight from that first draw.
     */
    protected boolean needsMetrics = true;
    protected RectF boardRect = new RectF();

    /**
     * A list reused by drawWordLines, which passes it to fillCells; each entry holds a cell's {x,
     * y}.
     */
    protected List<int[]> selectedCells = new ArrayList<>();

    /**
     * Returns the timeout animation for both TIMEOUT and a null reason. Both animations are null
     * until the first bind.
     */
    private FieldViewEndingAnimation getEndingAnimation() {
        if(endingReason == EndingReason.ALL_WORDS_FOUND)
            return allWordsFoundAnimation;
        return timeoutAnimation;
    }

    public enum EndingReason {
        TIMEOUT,
        ALL_WORDS_FOUND;
    }

    private void drawEnding(Canvas canvas, float cellSizeMinusStroke, int x, int y) {
        // The placeholder board drawn before bind() has no ending animations yet.
        if (getEndingAnimation() != null)
            getEndingAnimation().draw(canvas, cellSizeMinusStroke, x, y);
    }

    public MaterialFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * The animations are created only on the first bind, sized to that board. Later binds reuse
     * them even if the board size differs. The locale set here is used to uppercase each cell's
     * letter.
     */
    public void bind(TouchInputHandler controller, LanguageDto language) {
        this.controller = controller;
        locale = Languages.getLocale(language);

        if(allWordsFoundAnimation == null) {
            allWordsFoundAnimation = new ShuffleEndingAnimation(this, controller.getLayout().size);
            timeoutAnimation = new WaveEndingAnimation(this, controller.getLayout().size);
        }

        invalidate();
    }

    /**
     * Needs a prior bind, because the animations are created there.
     */
    public void startEnding(EndingReason reason) {
        endingReason = reason;
        getEndingAnimation().start();
    }

    /**
     * Cancels the animation for the current reason, or the timeout one if startEnding was never
     * called. endingReason stays set, so isEnding still returns true.
     */
    public void cancelEnding() {
        getEndingAnimation().cancel();
    }

    /**
     * Removes this view as its own touch listener, so the controller stops receiving touch events.
     */
    public void disableTouch() {
        setOnTouchListener(null);
    }

    /**
     * Draws a vertical shaft from y - length to y + length + lineWidth, then fills a four-point
     * head at the top that widens downward. The lineWidth / 1.414 terms push the head corners
     * outward to clear the stroke.
     */
    protected void drawMarker(Canvas canvas, float x, float y, float length, float headWidth, float lineWidth) {
        canvas.drawLine(x, y - length, x, y + length + lineWidth, linePaint);
        path.reset();
        path.moveTo(x + lineWidth / 1.414f, y - length - lineWidth / 1.414f);
        path.lineTo(x - lineWidth / 1.414f, y - length - lineWidth / 1.414f);
        path.lineTo(x + headWidth + lineWidth / 1.414f, y - length + headWidth + lineWidth / 1.414f);
        path.lineTo(x - headWidth - lineWidth / 1.414f, y - length + headWidth + lineWidth / 1.414f);
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * Rotates the canvas around (x, y) so the upward marker points from one cell to the next. For
     * example, with 900 px of width and a 4-cell board, fullSize becomes 225 / 5.625 = 40. That
     * gives a head width of about 15, a stroke of 20 / 4 = 5, and a marker width of 20 × 0.75 / 8
     * = 1.875.
     */
    protected void drawArrow(Canvas canvas, float x, float y, int dx, int dy) {
        canvas.save();
        canvas.rotate(CORNER_ANGLES[dy + 1][dx + 1], x, y);
        int boardSize = controller.getLayout().size;
        float fullSize = (float) getWidthWithPadding() / boardSize;

        fullSize = fullSize / 5.625f;
        float headWidth = fullSize / 2.666f;
        float lineWidth = fullSize / 2;
        // Diagonal steps have |dx| + |dy| = 2 and get a longer shaft (0.80 instead of 0.42). With
        // fullSize 40, that is 32 px against 16.8 px.
        float lineLength = fullSize * (Math.abs(dx) + Math.abs(dy) == 2 ? 0.80f : 0.42f);
        linePaint.setStrokeWidth(lineWidth / 4);
        linePaint.setColor(theme.colorMuted());

        drawMarker(canvas, x, y, lineLength, headWidth, lineWidth * 0.75f / 8);
        canvas.restore();
    }

    /**
     * Uses the controller's selection first, when it is swipeable and non-empty. Otherwise it
     * falls back to the selection model, if the controller allows selection. It draws nothing when
     * neither applies.
     */
    protected void drawWordLines(Canvas canvas) {
        PatternSpec selection = null;

        if(controller.isSwipeable()) {
            selection = controller.getSelection();

            if(selection != null && selection.getLength() == 0)
                selection = null;
        }
        if(selection == null && controller.allowsSelection()) {
            selection = controller.getSelectionModel();
        }

        if(selection == null)
            return;

        selection.fillCells(selectedCells);
        linePaint.setColor(0xff757575);

        for (int i = 0; i < selectedCells.size() - 1; i++) {
            int x0 = selectedCells.get(i)[0];
            int y0 = selectedCells.get(i)[1];
            int x1 = selectedCells.get(i + 1)[0];
            int y1 = selectedCells.get(i + 1)[1];

            // Places the arrow halfway between the two cell centres. With cellSize 100, cells
            // (0,0) and (1,0) give (100, 50), which is on their shared edge at mid-row.
            drawArrow(canvas, (x0 + x1 + 1) * cellSize / 2, (y0 + y1 + 1) * cellSize / 2, x1 - x0, y1 - y0);
        }
    }

    protected float getCharSize() {
        return cellSize * getTextSizeRatio();
    }

    public List<Integer> getAllWordsFoundIndices() {
        return allWordsFoundAnimation.getIndices();
    }

    public long getEndingDuration() {
        return getEndingAnimation().getDuration();
    }

    protected float getTextSizeRatio() {
        return 0.5f;
    }

    protected int getWidthWithPadding() {
        return viewSize - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Draws only when a non-transparent colour has been set; initView sets it to transparent. The
     * corner radius is 10% of a cell's width: 400 px across 4 cells gives a radius of 10.
     */
    protected void drawBackground(Canvas canvas, Board board) {
        if(backgroundPaint.getColor() != Color.TRANSPARENT) {
            boardRect.set(0, 0, viewSize - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
            float corners = (float) getWidthWithPadding() / board.size * 0.1f;
            canvas.drawRoundRect(boardRect, corners, corners, backgroundPaint);
        }
    }

    /**
     * The metrics must be computed before any drawing, because cellSize stays 0 until then. All
     * drawing then happens in padded board coordinates inside one save/restore.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Board board = controller.getLayout();

        if(needsMetrics) {
            updateMetrics(board);
            needsMetrics = false;
        }

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // Shifts by half the extra width, so the square board is centred horizontally when the
        // layout makes the view wider than tall.
        if(getWidth() > getHeight()) {
            canvas.translate((getWidth() - getHeight()) / 2f, 0);
        }

        drawBackground(canvas, board);
        drawCells(canvas, board);
        drawWordLines(canvas);
        canvas.restore();
    }

    /**
     * Always measures as a square sized from the width spec alone; the height spec and both spec
     * modes are ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewSize, viewSize);
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of the gesture. Actions
     * other than down, move and up, such as cancel, are not forwarded.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.onTouchDown(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                controller.onTouchMove(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                controller.onTouchUp(motionEvent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * An empty cell (null char) is drawn as a space. Selected cells get accent fill, surface
     * highlight, background-coloured text and a smaller deltaH. Cells only in the hint get accent
     * and surface colours. The selection's hint cell is then recoloured.
     */
    protected void drawCell(Canvas canvas, float cellSize, int x, int y, int textHeight) {
        Character chr = controller.getLayout().charAt(x, y);
        if(chr == null)
            chr = ' ';
        String cell = String.valueOf(chr).toUpperCase(locale);

        boolean isSelected = isInSelection(x, y);
        boolean isInHint = isInHint(x, y);
        textPaint.setColor(isSelected ? theme.colorBackground() : theme.colorTileText());

        int color = theme.colorHint();
        int highlightColor = theme.colorStroke();
        float deltaH = 0.055555556F;

        if(isSelected) {
            color = theme.colorAccent();
            highlightColor = theme.colorSurface();
            deltaH = 0.037037037F;
        } else {
            if(isInHint) {
                color = theme.colorAccent();
                highlightColor = theme.colorSurface();
            }
        }

        PatternSpec selection = null;

        if(isSelected) {
            if(controller.isSwipeable())
                selection = controller.getSelection();
        } else if(isInHint && controller.allowsSelection())
            selection = controller.getSelectionModel();

        int textColor = isSelected ? theme.colorText() : theme.colorNone();

        // Only the selection that made this cell selected or hinted is checked. A selected hint
        // cell gets dark accent fill and highlight text. A hint-only hint cell gets blended accent
        // and surface colours, and its letter becomes transparent.
        if(selection != null) {
            int[] hCell = selection.getHintCell();
            if(hCell[0] == x && hCell[1] == y) {
                if(isSelected) {
                    color = theme.colorAccentDark();
                    textColor = theme.colorHighlight();
                    highlightColor = color;
                } else {
                    color = ColorBlender.adjust(theme.colorAccent(), -0.3f, 0.2f);
                    highlightColor = ColorBlender.adjust(theme.colorSurface(), -0.3f, 0.2f);
                    textPaint.setColor(theme.colorTransparent());
                }
            }
        }

        drawCellContent(canvas, linePaint, textPaint, textColor, cellSize, x, y, cellSize * 0.04F,
                textHeight, cell, color, highlightColor, deltaH, isSelected, isInHint);
    }

    /**
     * The cell is drawn with padding × 5, which is 20% of cellSize. The border is cellSize × 0.025
     * truncated, and four times that when selected: a 120 px cell gets 3 px, or 12 px when
     * selected.
     */
    protected void drawCellContent(Canvas canvas, Paint paint, Paint textPaint, int textColor, float cellSize,
                                   int x, int y, float padding, int textHeight, String text, int color, int highlightColor, float deltaH, boolean isSelected, boolean isInHint) {

        // The corner radius is the larger of cellSize / 12 truncated and the minimum dimension,
        // kept as a ratio. For a 120 px cell with a smaller minimum, that is 10 / 120.
        float cornerRadiusRatio = Math.max((int) (cellSize / 12F), getResources().getDimensionPixelSize(R.dimen.field_corner_minimum_size)) / cellSize;
        canvas.save();
        // The ending animation draws inside the same save/restore as the tile, so any canvas
        // change it makes applies to this tile only.
        drawEnding(canvas, cellSize, x, y);
        renderer.drawCell(canvas, paint, textPaint, textColor, cellSize, x, y, padding * 5, textHeight, text, color, highlightColor, deltaH, isSelected ? ((int) (cellSize * 0.025) * 4F) : ((int) (cellSize * 0.025)), theme.colorDivider(), cornerRadiusRatio);
        canvas.restore();
    }

    /**
     * Walks the board row by row, passing the column as x and the row as y.
     */
    protected void drawCells(Canvas canvas, Board board) {
        int sz = board.size;

        for (int row = 0; row < sz; row++) {
            for (int col = 0; col < sz; col++) {
                drawCell(canvas, cellSize, col, row, textHeight);
            }
        }

    }

    public void setTheme(ThemeColors themeColors) {
        theme = themeColors;
    }

    public void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
    }

    /**
     * Maps a point, with (0,0) at the board's top-left corner, to the {x, y} of the cell under it.
     * Points to the left of or above the board return null.
     */
    int[] cellAt(double tx, double ty, boolean use45Logic) {

        tx /= cellSize;
        ty /= cellSize;

        int x = (int) Math.floor(tx);
        int y = (int) Math.floor(ty);

        if (x < 0 || y < 0)
            return null;

        int size = controller.getLayout().size;

        // Points past the right or bottom edge are clamped to the last column or row. With
        // use45Logic, their offset then stays above 1, so the circle test rejects them.
        if (x >= size)
            x = size - 1;
        if (y >= size)
            y = size - 1;

        tx -= x;
        ty -= y;

        if (use45Logic) {
            // only accept touches within a circle around the cell centre
            tx -= 0.5d;
            ty -= 0.5d;

            // Accepts only points within 0.4 of a cell width from the centre (0.8² / 4 = 0.16 =
            // 0.4²). With cellSize 100, point (250, 130) has offset (0, -0.2), giving 0.04, so it
            // returns {2, 1]. Point (290, 190) has offset (0.4, 0.4), giving 0.32, so it returns
            // null.
            if (tx * tx + ty * ty < 0.8 * 0.8 / 4)
                return new int[]{x, y};
            else
                return null;
        }

        return new int[]{x, y};
    }

    /**
     * The placeholder controller with a 4×4 board lets onDraw and cellAt work before bind is
     * called.
     */
    protected void initView() {
        controller = new DefaultFieldController(new Board(4));
        path = new Path();
        renderer = new TileRenderer();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setOnTouchListener(this);
        // LegacyViewHelper is applied only below Android P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LegacyViewHelper.apply(this);
        }
    }

    /**
     * The division is integer, so cellSize is truncated: 901 px across 4 cells gives 225.
     */
    protected void updateMetrics(Board board) {
        cellSize = getWidthWithPadding() / board.size;
        textPaint.setTextSize(getCharSize());
        textHeight = TextUtils.measureBounds(textPaint).height();
    }

    /**
     * Reads the selection whether or not the controller is swipeable; isInHint below likewise
     * ignores allowsSelection.
     */
    protected boolean isInSelection(int x, int y) {
        PatternSpec selection = controller.getSelection();
        return selection != null && selection.contains(x, y);
    }

    protected boolean isInHint(int x, int y) {
        PatternSpec hint = controller.getSelectionModel();
        return hint != null && hint.contains(x, y);
    }

    /**
     * Becomes true after the first startEnding and nothing here resets it.
     */
    public boolean isEnding() {
        return endingReason != null;
    }
}
