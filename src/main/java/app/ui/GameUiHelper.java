package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import words2.common.dto.LanguageDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

/**
 * Formatting, palette and snackbar helpers; the static caches are unsynchronized, so use them from
 * one thread.
 */
public class GameUiHelper {
    private static SimpleDateFormat dateFormat = null;
    /**
     * English locale keeps the decimal point a period whatever the device locale is, which
     * formatNumber relies on.
     */
    private static final Locale formatLocale = new Locale("EN");

    public static int[] colors = {-4776932, -15906911, -7860657, -4246004, -16752540, -16750244, -13558894};
    private static final List<Integer> palette1Colors;

    private static final List<Integer> palette2Colors;

    private static final List<Integer> palette3Colors;

    private static final List<Integer> palette4Colors;

    private static final List<Integer> palette5Colors;

    private static final List<Integer> palette6Colors;
    private static final Map<Integer, ColorStateList> colorStateLists;

    private final Context context;
    private final Vibrator vibrator;

    static {
        ArrayList palette1 = new ArrayList();
        palette1Colors = palette1;
        ArrayList palette2 = new ArrayList();
        palette2Colors = palette2;
        ArrayList palette3 = new ArrayList();
        palette3Colors = palette3;
        ArrayList palette4 = new ArrayList();
        palette4Colors = palette4;
        ArrayList palette5 = new ArrayList();
        palette5Colors = palette5;
        ArrayList palette6 = new ArrayList();
        palette6Colors = palette6;
        // Filled lazily by getColorStateList and never cleared, so it grows by one entry per
        // distinct color.
        colorStateLists = new HashMap();
        palette1.add(-14776091);
        palette1.add(-1754827);
        palette1.add(-12345273);
        palette1.add(-291840);
        palette1.add(-2614432);
        palette1.add(-7461718);
        palette1.add(-10603087);
        palette1.add(-13022805);
        palette1.add(-16742021);
        palette1.add(-4142541);
        palette2.add(-15108398);
        palette2.add(-2937041);
        palette2.add(-13070788);
        palette2.add(-689152);
        palette2.add(-4056997);
        palette2.add(-8708190);
        palette2.add(-11457112);
        palette2.add(-13615201);
        palette2.add(-16746133);
        palette2.add(-5262293);
        palette3.add(-15374912);
        palette3.add(-3790808);
        palette3.add(-13730510);
        palette3.add(-1086464);
        palette4.add(-14575885);
        palette4.add(-769226);
        palette4.add(-11751600);
        palette4.add(-26624);
        palette5.add(-10177034);
        palette5.add(-1739917);
        palette5.add(-8271996);
        palette5.add(-18611);
        palette5.add(-1023342);
        palette5.add(-4560696);
        palette5.add(-6982195);
        palette5.add(-8812853);
        palette5.add(-11684180);
        palette5.add(-2300043);
        palette6.add(-4464901);
        palette6.add(-12846);
        palette6.add(-3610935);
        palette6.add(-8014);
    }

    public GameUiHelper(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
    }

    public static String formatOneDecimal(double value) {
        return String.format(formatLocale, "%.01f", Double.valueOf(value));
    }

    public static String formatTwoDecimals(double value) {
        return String.format(formatLocale, "%.02f", Double.valueOf(value));
    }

    /**
     * Picks precision by magnitude, e.g. 0.00523 -> "0.005", 0.05 -> "0.05", 0.25 -> "0.3", 2.6 ->
     * "3"; anything below 0.0001, negatives included, gives "0".
     */
    public static String formatNumber(double value) {
        String format;
        if (value < 1.0E-4d) {
            return "0";
        }
        if (value >= 1.0d) {
            return String.format(formatLocale, "%d", Long.valueOf(Math.round(value)));
        }
        if (value < 0.01d) {
            format = "%.03f";
        } else {
            format = value < 0.1d ? "%.02f" : "%.01f";
        }
        String formatted = String.format(formatLocale, format, Double.valueOf(value));
        // Strip trailing zeros and a dangling decimal point, never the integer part.
        while (formatted.contains(".") && (formatted.endsWith("0") || formatted.endsWith("."))) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    public static ColorStateList getColorStateList(int color) {
        Map<Integer, ColorStateList> map = colorStateLists;
        ColorStateList colorStateList = map.get(Integer.valueOf(color));
        if (colorStateList != null) {
            return colorStateList;
        }
        ColorStateList valueOf = ColorStateList.valueOf(color);
        map.put(Integer.valueOf(color), valueOf);
        return valueOf;
    }

    public static String formatBoardSize(int size) {
        return size + " × " + size;
    }

    public static String formatDate(Date date) {
        if (dateFormat == null) {
            // Style 3 is DateFormat.SHORT in the device locale.
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault());
            dateFormat = simpleDateFormat;
            // Drop the year and its separators from the short date pattern.
            simpleDateFormat.applyPattern(simpleDateFormat.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""));
        }
        return dateFormat.format(date);
    }

    public static String bullets(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Char 8226 is the bullet character, so bullets(3) gives three bullets.
            sb.append((char) 8226);
        }
        return sb.toString();
    }

    /**
     * The index is not checked; palettes 1, 2 and 5 have 10 entries and 3 and 4 have 4, and a
     * larger index throws.
     */
    public static int palette1Color(int index) {
        return palette1Colors.get(index).intValue();
    }

    public static int palette2Color(int index) {
        return palette2Colors.get(index).intValue();
    }

    public static int palette3Color(int index) {
        return palette3Colors.get(index).intValue();
    }

    public static int palette4Color(int index) {
        return palette4Colors.get(index).intValue();
    }

    public static int palette5Color(int index) {
        return palette5Colors.get(index).intValue();
    }

    public static String formatDecimal(double value) {
        return formatTwoDecimals(value);
    }

    /**
     * Under 10 rounded seconds shows seconds and tenths, e.g. 4567 ms -> "4.5"; otherwise m:ss,
     * e.g. 75400 ms -> "1:15".
     */
    public static String formatDuration(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        int round = Math.round(((float) millis) / 1000.0f);
        if (round < 10) {
            // Whole seconds with the truncated tenths; 9600 ms rounds to 10 and takes the m:ss form.
            return (millis / 1000) + "." + ((int) ((millis % 1000) / 100));
        }
        long minutes = round / 60;
        int seconds = round % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    public static String formatSecondsClock(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        long minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Negative input is not clamped here, unlike formatDuration and formatSecondsClock.
     */
    public static String formatMillisWithTenths(long millis) {
        int totalSeconds = (int) (millis / 1000);
        long minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds + "." + ((int) ((millis % 1000) / 100));
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static boolean onSnackbarTextLongClick(Runnable action, View view) {
        action.run();
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private static void onSnackbarDismissClick(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private static void onSnackbarActionClick(Runnable action, View view) {
        action.run();
    }

    public static void styleRow(View view, int color) {
        view.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.row_background));
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void showSnackbar(View view, int textResId, int duration) {
        showSnackbarWithActions(view, textResId, duration, -1, null, null);
    }

    public void showSnackbarWithActions(View view, int textResId, int duration, int actionTextResId, Runnable action, Runnable longClickAction) {
        showSnackbarFull(view, view.getResources().getString(textResId), duration, actionTextResId, action, longClickAction);
    }

    public void showSnackbarText(View view, String text, int duration) {
        showSnackbarFull(view, text, duration, -1, null, null);
    }

    /**
     * Without an action, the button shows the ok string and only dismisses; with an action,
     * actionTextResId labels it and the action does not dismiss it.
     */
    public void showSnackbarFull(View view, String text, int duration, int actionTextResId, Runnable action, Runnable longClickAction) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View snackbarView = snackbar.getView();
        Context context = view.getContext();
        snackbarView.setBackgroundTintList(getColorStateList(androidx.core.content.ContextCompat.getColor(context, R.color.snackbar_background)));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.snackbar_text));
        if (longClickAction != null) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View clickedView) {
                    return onSnackbarTextLongClick(longClickAction, clickedView);
                }
            });
        }
        if (action == null) {
            snackbar.setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    onSnackbarDismissClick(snackbar, clickedView);
                }
            });
        } else {
            snackbar.setAction(actionTextResId, new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    onSnackbarActionClick(action, clickedView);
                }
            });
        }
        snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.snackbar_action_button));
        snackbar.show();
    }

    public void vibrate() {
        vibrate(false);
    }

    public void vibrate(boolean force) {
        // The vibrator service may be missing, and then vibration is silently skipped.
        if (this.vibrator == null) {
            return;
        }
        // force vibrates even when the user preference has it turned off.
        if (Words2Application.getPreferences().isVibrateEnabled() || force) {
            this.vibrator.vibrate(50L);
        }
    }

    public void scheduleFallAnimation(RecyclerView recyclerView) {
        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this.context, R.anim.layout_animation_fall_down);
        loadLayoutAnimation.setOrder(0);
        recyclerView.setLayoutAnimation(loadLayoutAnimation);
        recyclerView.scheduleLayoutAnimation();
    }

    public String getGameTitle(LanguageDto languageDto, int boardSize) {
        int sizeResId;
        String string = this.context.getString(Languages.getLanguageNameId(languageDto));
        if (boardSize != 3) {
            if (boardSize != 4) {
                if (boardSize != 5) {
                    // Any size other than 3, 4 or 5 leaves -1, which getString cannot resolve.
                    sizeResId = -1;
                } else {
                    sizeResId = R.string._5x5;
                }
            } else {
                sizeResId = R.string._4x4;
            }
        } else {
            sizeResId = R.string._3x3;
        }
        return string + " – " + this.context.getString(sizeResId);
    }
}
