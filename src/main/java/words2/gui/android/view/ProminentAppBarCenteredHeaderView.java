/*
 * A header with a title and an optional subtitle that moves and scales as a collapsing app bar
 * scrolls. setPercentage takes the collapse fraction (0 when expanded) and the app bar's bottom
 * edge. updateLayout then scales the title, places the view relative to that edge, and slides both
 * texts' left margins from screen-centred starts toward a fixed end margin. onFinishInflate must
 * run before setTitles or setPercentage, because it finds both text views and loads the margin and
 * pivot sizes.
 */
package words2.gui.android.view;

import a7.ViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import words2.gui.android.R;

public class ProminentAppBarCenteredHeaderView extends RelativeLayout {

    private int startMarginLeft;
    private int startMarginBottom;
    private int endMarginLeft;
    private int subTitleStartMarginLeft;
    private int titleStartMarginLeft;
    private TextView titleView;
    private TextView subTitleView;
    private int endMarginRight;
    private float percentage;
    private float appBarBottom;
    private int titleBottomMargin;
    private int titlePivotY;
    private int subtitlePivotY;
    /**
     * The extra title scale at full expansion: 0.5 with a title only, 0.6666 with a subtitle.
     */
    private float titleScale;
    private boolean stylesApplied = false;
    private Runnable percentageChangedHandler;

    public ProminentAppBarCenteredHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the width of the text's tight bounds in the view's current paint; view scaling is
     * not included.
     */
    private int measureTextWidth(TextView view) {
        Rect rect = new Rect();
        view.getPaint().getTextBounds(view.getText().toString(), 0, view.getText().toString().length(), rect);
        return rect.width();
    }

    /**
     * Null hides the view and leaves its old text in place. An empty string still shows it.
     */
    private void setTextOrHide(TextView view, CharSequence text) {
        if(text == null) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Styling runs once per set of titles; setting the titles again styles a newly shown
     * subtitle.
     */
    private void applyTextStyle() {
        if(stylesApplied)
            return;

        ViewUtils.styleText(titleView, false, Color.BLACK);
        if(subTitleView.getVisibility() != GONE)
            ViewUtils.styleText(subTitleView, false, Color.BLACK);

        stylesApplied = true;
    }

    /**
     * The title scale runs from 1 + titleScale when expanded down to 1 when collapsed; with
     * titleScale 0.5, a percentage of 0.5 gives 1.25. When collapsed, the view is vertically
     * centred in the last toolbar-height band above appBarBottom. When expanded, it sits
     * startMarginBottom above that edge.
     */
    private void updateLayout() {
        float scale = 1f + (1f - percentage) * titleScale;
        setScaleXTitle(scale);
        setScaleYTitle(scale);

        float toolbarHeight = getToolbarHeight();
        float availableSpaceHeight = toolbarHeight - getHeight();

        setY((appBarBottom - getHeight()) - availableSpaceHeight * percentage / 2f - (startMarginBottom * (1 - percentage)));
        RelativeLayout.LayoutParams params = (LayoutParams) getTitle().getLayoutParams();

        // Moves linearly from the centred start margin to endMarginLeft, but never below
        // startMarginLeft. The title's bottom margin likewise shrinks to 0 as the bar collapses.
        params.leftMargin = (int) (titleStartMarginLeft - ((titleStartMarginLeft - endMarginLeft) * percentage));

        if(params.leftMargin < startMarginLeft) {
            params.leftMargin = startMarginLeft;
        }

        params.rightMargin = endMarginRight;
        params.bottomMargin = (int) (titleBottomMargin * (1 - percentage));
        getTitle().setLayoutParams(params);

        params = (LayoutParams) getSubTitle().getLayoutParams();
        params.leftMargin = (int) (subTitleStartMarginLeft - (percentage * (subTitleStartMarginLeft - endMarginLeft)));

        if(params.leftMargin < startMarginLeft) {
            params.leftMargin = startMarginLeft;
        }

        params.rightMargin = endMarginRight;
        getSubTitle().setLayoutParams(params);
        // Only styles text right after setTitles has reset the flag; on later calls it does
        // nothing.
        applyTextStyle();
    }

    /**
     * Centres on the screen width, not the view's width. On a 1080 px screen, a 300 px subtitle
     * starts at 540 - 150 = 390.
     */
    private int getStartMarginLeftSubTitle() {
        TextView textView = getSubTitle();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        int len = measureTextWidth(textView);

        return (width / 2) - (len / 2);
    }

    /**
     * Centres the title as it appears at full expansion, when it is scaled by 1 + titleScale from
     * a left pivot. On a 1080 px screen, a 200 px title with titleScale 0.5 starts at 540 - 150 =
     * 390.
     */
    private int getStartMarginLeftTitle() {
        TextView textView = getTitle();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        int len = measureTextWidth(textView);

        return (int) ((float) (width / 2) - (len + titleScale * len) / 2f);
    }

    private TextView getSubTitle() {
        return subTitleView;
    }

    private TextView getTitle() {
        return titleView;
    }

    /**
     * Returns the theme's actionBarSize in pixels, or 0 if the theme does not define it.
     */
    private int getToolbarHeight() {
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        return 0;
    }

    /**
     * A pivot X of 0 makes the scaled title grow rightward from its left margin, which the
     * centring in getStartMarginLeftTitle assumes.
     */
    private void setScaleXTitle(float scaleX) {
        titleView.setScaleX(scaleX);
        titleView.setPivotX(0);
    }

    /**
     * The vertical pivot depends on whether a subtitle is shown, so the title scales around a
     * different point in each layout.
     */
    private void setScaleYTitle(float scaleY) {
        titleView.setScaleY(scaleY);

        if(subTitleView.getVisibility() == GONE) {
            titleView.setPivotY(titlePivotY);
        } else {
            titleView.setPivotY(subtitlePivotY);
        }
    }

    /**
     * The texts and text size are set first, because initMargins(true) measures their widths to
     * find the centred start margins. Styles are reset so a newly shown subtitle gets styled too.
     */
    public void setTitles(CharSequence title, CharSequence subTitle) {
        setTextOrHide(titleView, title);
        setTextOrHide(subTitleView, subTitle);

        if(subTitle == null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.header_title_single_text_size));
            titleScale = 0.5f;
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.header_title_text_size));
            titleScale = 0.6666f;
        }

        stylesApplied = false;
        applyTextStyle();

        initMargins(true);
        updateLayout();
        requestLayout();
        invalidate();
    }

    public void setTitle(String title) {
        setTitles(title, null);
    }

    /**
     * A zero margin is treated as not yet computed. With reset false, as the behavior calls it,
     * only zero values are filled in; setTitles passes true to recompute them all.
     */
    void initMargins(boolean reset) {
        if(titleStartMarginLeft == 0 || reset)
            titleStartMarginLeft = getStartMarginLeftTitle();
        if(subTitleStartMarginLeft == 0 || reset)
            subTitleStartMarginLeft = getStartMarginLeftSubTitle();
        if(endMarginLeft == 0 || reset)
            endMarginLeft = getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        if(startMarginBottom == 0 || reset)
            startMarginBottom = getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        if(endMarginRight == 0 || reset)
            endMarginRight = getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * The handler runs after the layout has already been updated for the new fraction.
     */
    void setPercentage(float percentage, float appBarBottom) {
        this.percentage = percentage;
        this.appBarBottom = appBarBottom;
        updateLayout();

        if(percentageChangedHandler != null)
            percentageChangedHandler.run();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.header_view_title);
        subTitleView = findViewById(R.id.header_view_sub_title);

        // These sizes come from dimension resources and are loaded once; the margins that depend
        // on the text are computed later by initMargins.
        startMarginLeft = getResources().getDimensionPixelSize(R.dimen.header_left_margin);
        titleBottomMargin = getResources().getDimensionPixelSize(R.dimen.header_title_bottom_margin);
        titlePivotY = getResources().getDimensionPixelSize(R.dimen.header_pivoty_title);
        subtitlePivotY = getResources().getDimensionPixelSize(R.dimen.header_pivoty_subtitle);
    }

    public void setOnPercentageChangedHandler(Runnable r) {
        percentageChangedHandler = r;
    }
}
