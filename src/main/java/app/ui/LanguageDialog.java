/*
 * Shows a two-column grid of language cards in an alert dialog and reports the chosen language
 * through a callback. The constructor builds the whole grid at once and records each language's
 * cell layout and label, so updateCellStyle can restyle them later. show must run before any tap,
 * because both a cell tap and the OK button end in finishSelection, which calls the callback and
 * then dismisses the stored dialog. A cell tap selects and finishes at once. OK reports whatever
 * is currently selected, which starts as the language passed in.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.callback.LanguageCallback;
import util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import words2.common.dto.LanguageDto;
import words2.gui.android.R;

public class LanguageDialog {
    
    private final Activity activity;
    
    /**
     * Filled in buildContent with one entry per listed language; updateCellStyle reads both maps,
     * so any language it is given must be among the listed ones.
     */
    private final Map<LanguageDto, LinearLayout> layouts = new HashMap<>();
    private final Map<LanguageDto, TextView> textViews = new HashMap<>();
    
    /**
     * The theme's selectableItemBackground resource, used as the normal, unselected cell
     * background.
     */
    private final int selectedBackgroundRes;
    
    /**
     * Null until show runs; finishSelection dismisses through it.
     */
    private androidx.appcompat.app.AlertDialog dialog;
    
    private final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    
    private final LanguageCallback<LanguageDto> callback;
    
    /**
     * Must be one of the languages returned by Languages.listLanguages, since buildContent
     * restyles its cell straight away.
     */
    private LanguageDto selectedLanguage;
    
    
    public LanguageDialog(Activity activity, LanguageDto selectedLanguage, LanguageCallback<LanguageDto> callback) {
        this.activity = activity;
        this.selectedLanguage = selectedLanguage;
        this.callback = callback;
        
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        selectedBackgroundRes = typedValue.resourceId;
        
        // setView needs the finished content, so buildContent runs here, after selectedLanguage
        // and selectedBackgroundRes are set, because it uses both.
        dialogBuilder = new DialogBuilder(activity)
                .setTitle(R.string.language_dialog_title)
                .setPositiveButton(R.string.ok, this::onOkClicked)
                .setView(buildContent());
    }
    
    
    private ShapeableImageView createFlagView(@DrawableRes int resId) {
        ShapeableImageView view = new ShapeableImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = AppCompatResources.getDrawable(activity, resId);
        view.setImageDrawable(drawable);
        // Flag corners use two thirds of the card radius.
        ShapeAppearanceModel model = ShapeAppearanceModel
                .builder()
                .setAllCorners(
                        CornerFamily.ROUNDED,
                        pixelSize(R.dimen.card_radius) * 0.666f)
                .build();
        view.setShapeAppearanceModel(model);
        return view;
    }
    
    
    private void selectLanguage(LanguageDto newLangDto) {
        // The old cell goes back to the normal style before the new one is highlighted; if both
        // are the same language, that cell simply ends up highlighted.
        updateCellStyle(selectedLanguage, false);
        selectedLanguage = newLangDto;
        updateCellStyle(selectedLanguage, true);
        finishSelection();
    }
    
    
    private void finishSelection() {
        callback.onResult(selectedLanguage);
        dialog.dismiss();
    }
    
    
    private int pixelSize(int id) {
        return activity
                .getResources()
                .getDimensionPixelSize(id);
    }
    
    
    private View buildContent() {
        int dialogMargin = pixelSize(R.dimen.language_dialog_margin);
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setPadding(dialogMargin, dialogMargin, dialogMargin, dialogMargin);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        
        List<LanguageItem> languageItems = Languages.listLanguages(activity);
        
        LinearLayout rowLayout = null;
        
        int gridMargin = pixelSize(R.dimen.language_dialog_grid_margin);
        
        int counter = 0;
        for (LanguageItem languageItem : languageItems) {
            
            // Even positions start a new row; odd positions fill the right half of the current
            // row.
            boolean leftColumn = counter % 2 == 0;
            
            if (rowLayout == null || leftColumn) {
                rowLayout = new LinearLayout(activity);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f);
                // Every row except the one at index size/2 - 1 gets a bottom gap; with eight
                // languages, rows 0 to 2 get it and row 3, the last, does not.
                if (counter / 2 != languageItems.size() / 2 - 1) {
                    rowLP.bottomMargin = gridMargin;
                }
                rowLayout.setLayoutParams(rowLP);
                mainLayout.addView(rowLayout);
            }
            
            CardView cardView = new CardView(activity);
            
            // Zero width with weight 1 gives the two cards of a row equal widths, and the half
            // gaps on their inner sides add up to one full grid margin between them.
            LinearLayout.LayoutParams cardViewLP = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            if (leftColumn) {
                cardViewLP.rightMargin = gridMargin / 2;
            } else {
                cardViewLP.leftMargin = gridMargin / 2;
            }
            cardView.setLayoutParams(cardViewLP);
            cardView.setRadius(pixelSize(R.dimen.card_radius));
            cardView.setCardElevation(0.0f);
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            
            LinearLayout cellLayout = new LinearLayout(activity);
            cellLayout.setFocusable(true);
            cellLayout.setClickable(true);
            
            cellLayout.setPadding(
                    0,
                    pixelSize(R.dimen.language_dialog_cell_padding_top),
                    0,
                    pixelSize(R.dimen.language_dialog_cell_padding_bottom));
            
            // Every cell starts with the normal background; the selected one is restyled after the
            // loop.
            cellLayout.setBackgroundResource(selectedBackgroundRes);
            
            cellLayout.setOrientation(LinearLayout.VERTICAL);
            
            Pair<Integer, Integer> flagIds = Languages.getFlagIds(languageItem.language);
            
            LinearLayout flagsLayout = new LinearLayout(activity);
            flagsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            
            View flagView = createFlagView(flagIds.first);
            LinearLayout.LayoutParams flagViewLP = new LinearLayout.LayoutParams(
                    pixelSize(R.dimen.language_dialog_flag_size),
                    pixelSize(R.dimen.language_dialog_flag_size),
                    0);
            flagViewLP.bottomMargin = pixelSize(R.dimen.language_dialog_flag_margin_bottom);
            flagViewLP.gravity = Gravity.CENTER_HORIZONTAL;
            flagView.setLayoutParams(flagViewLP);
            flagsLayout.addView(flagView);
            
            // Only some languages have a second flag; it sits beside the first, with the
            // horizontal margin on the inner side of each flag.
            if (flagIds.second != null) {
                View secondFlagView = createFlagView(flagIds.second);
                LinearLayout.LayoutParams secondFlagViewLP = new LinearLayout.LayoutParams(
                        pixelSize(R.dimen.language_dialog_flag_size),
                        pixelSize(R.dimen.language_dialog_flag_size),
                        0);
                secondFlagViewLP.bottomMargin = pixelSize(R.dimen.language_dialog_flag_margin_bottom);
                secondFlagViewLP.gravity = Gravity.CENTER_HORIZONTAL;
                secondFlagView.setLayoutParams(secondFlagViewLP);
                int horizontalFlagMargin = pixelSize(R.dimen.language_dialog_flag_margin_horizontal);
                // These LayoutParams objects are the ones already set on the two flag views, so
                // changing their margins here still takes effect.
                secondFlagViewLP.leftMargin = flagViewLP.rightMargin = horizontalFlagMargin;
                flagsLayout.addView(secondFlagView);
            }
            cellLayout.addView(flagsLayout);
            
            TextView textView = new TextView(activity);
            textView.setText(languageItem.name);
            // The size is given in pixels to match the pixel value that pixelSize returns for the
            // dimension resource.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize(R.dimen.dialog_text_size));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            cellLayout.addView(textView);
            
            textViews.put(languageItem.language, textView);
            cardView.addView(cellLayout);
            rowLayout.addView(cardView);
            layouts.put(languageItem.language, cellLayout);
            
            // The lambda captures this iteration's item, so each cell reports its own language.
            cellLayout.setOnClickListener(v ->
                    onCellClicked(languageItem, v));
            
            counter++;
        }
        // Highlights the initial selection once every cell exists.
        updateCellStyle(selectedLanguage, true);
        
        return mainLayout;
    }
    
    
    private void onCellClicked(LanguageItem languageItem, View v) {
        selectLanguage(languageItem.language);
    }
    
    
    private void onOkClicked(DialogInterface dialogInterface, int i) {
        finishSelection();
    }
    
    
    private void updateCellStyle(LanguageDto languageDto, boolean isSelected) {
        LinearLayout layout = layouts.get(languageDto);
        TextView textView = textViews.get(languageDto);
        if (isSelected) {
            // The selected cell gets a solid grey background with near-white text; otherwise the
            // cell gets the theme background with near-black text.
            layout.setBackgroundColor(0xFF9E9E9E);
            textView.setTextColor(0xFFFAFAFA);
        } else {
            layout.setBackgroundResource(selectedBackgroundRes);
            textView.setTextColor(0xFF212121);
        }
    }
    
    
    public void show() {
        dialog = dialogBuilder.show();
    }
    
    
}
