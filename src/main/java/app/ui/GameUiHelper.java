/*
 * Static and instance UI helpers for the game screens. They cover number, duration, date and
 * board-size formatting, fixed color palettes with a cache of single-color ColorStateLists, styled
 * snackbars, vibration gated by a user preference, and a fall-down list animation. Static state is
 * shared across the app: the palettes are filled once in the static initializer, while the date
 * format and the color-list map are created on first use and kept. Instance methods rely on the
 * Context given at construction, and on the vibrator service fetched from it then.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class GameUiHelper {
    /**
     * Built on the first formatDate call from the default locale at that moment, then reused for
     * every later call.
     */
    private static SimpleDateFormat dateFormat = null;
    /**
     * English formatting keeps '.' as the decimal separator, which the trailing-zero trimming in
     * formatNumber relies on.
     */
    private static final Locale formatLocale = new Locale("EN");

    public static int[] colors = {0xFFB71C1C, 0xFF0D47A1, 0xFF880E4F, 0xFFBF360C, 0xFF006064, 0xFF00695C, 0xFF311B92};
    /**
     * Palettes 1, 2 and 5 hold ten colors each and palettes 3, 4 and 6 hold four; an index outside
     * a list's size throws IndexOutOfBoundsException.
     */
    private static final List<Integer> palette1Colors;

    private static final List<Integer> palette2Colors;

    private static final List<Integer> palette3Colors;

    private static final List<Integer> palette4Colors;

    private static final List<Integer> palette5Colors;

    private static final List<Integer> palette6Colors;
    /**
     * Cache of single-color lists keyed by ARGB value; entries are never removed.
     */
    private static final Map<Integer, ColorStateList> colorStateLists;

    private final Context context;
    private final Vibrator vibrator;

    static {
        palette1Colors = new ArrayList<>();
        palette2Colors = new ArrayList<>();
        palette3Colors = new ArrayList<>();
        palette4Colors = new ArrayList<>();
        palette5Colors = new ArrayList<>();
        palette6Colors = new ArrayList<>();
        colorStateLists = new HashMap<>();
        palette1Colors.add(0xFF1E88E5);
        palette1Colors.add(0xFFE53935);
        palette1Colors.add(0xFF43A047);
        palette1Colors.add(0xFFFB8C00);
        palette1Colors.add(0xFFD81B60);
        palette1Colors.add(0xFF8E24AA);
        palette1Colors.add(0xFF5E35B1);
        palette1Colors.add(0xFF3949AB);
        palette1Colors.add(0xFF00897B);
        palette1Colors.add(0xFFC0CA33);
        palette2Colors.add(0xFF1976D2);
        palette2Colors.add(0xFFD32F2F);
        palette2Colors.add(0xFF388E3C);
        palette2Colors.add(0xFFF57C00);
        palette2Colors.add(0xFFC2185B);
        palette2Colors.add(0xFF7B1FA2);
        palette2Colors.add(0xFF512DA8);
        palette2Colors.add(0xFF303F9F);
        palette2Colors.add(0xFF00796B);
        palette2Colors.add(0xFFAFB42B);
        palette3Colors.add(0xFF1565C0);
        palette3Colors.add(0xFFC62828);
        palette3Colors.add(0xFF2E7D32);
        palette3Colors.add(0xFFEF6C00);
        palette4Colors.add(0xFF2196F3);
        palette4Colors.add(0xFFF44336);
        palette4Colors.add(0xFF4CAF50);
        palette4Colors.add(0xFFFF9800);
        palette5Colors.add(0xFF64B5F6);
        palette5Colors.add(0xFFE57373);
        palette5Colors.add(0xFF81C784);
        palette5Colors.add(0xFFFFB74D);
        palette5Colors.add(0xFFF06292);
        palette5Colors.add(0xFFBA68C8);
        palette5Colors.add(0xFF9575CD);
        palette5Colors.add(0xFF7986CB);
        palette5Colors.add(0xFF4DB6AC);
        palette5Colors.add(0xFFDCE775);
        palette6Colors.add(0xFFBBDEFB);
        palette6Colors.add(0xFFFFCDD2);
        palette6Colors.add(0xFFC8E6C9);
        palette6Colors.add(0xFFFFE0B2);
    }

    public GameUiHelper(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static String formatOneDecimal(double value) {
        return String.format(formatLocale, "%.01f", value);
    }

    public static String formatTwoDecimals(double value) {
        return String.format(formatLocale, "%.02f", value);
    }

    /**
     * Values below 0.0001, negatives included, give "0". Values of 1 or more are rounded to a
     * whole number, so 2.5 gives "3".
     */
    public static String formatNumber(double value) {
        String format;
        if (value < 1.0E-4d) {
            return "0";
        }
        if (value >= 1.0d) {
            return String.format(formatLocale, "%d", Long.valueOf(Math.round(value)));
        }
        // Below 1 the precision grows as the value shrinks, and trailing zeros are then trimmed.
        // 0.09999 formats as "0.10" and ends as "0.1", and 0.99 formats as "1.0" and ends as "1".
        if (value < 0.01d) {
            format = "%.03f";
        } else {
            format = value < 0.1d ? "%.02f" : "%.01f";
        }
        String formatted = String.format(formatLocale, format, value);
        // Strip trailing zeros and a dangling decimal point, never the integer part.
        while (formatted.contains(".") && (formatted.endsWith("0") || formatted.endsWith("."))) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    public static ColorStateList getColorStateList(int color) {
        ColorStateList colorStateList = colorStateLists.get(color);
        if (colorStateList != null) {
            return colorStateList;
        }
        colorStateList = ColorStateList.valueOf(color);
        colorStateLists.put(color, colorStateList);
        return colorStateList;
    }

    public static String formatBoardSize(int size) {
        return size + " × " + size;
    }

    public static String formatDate(Date date) {
        // For a pattern such as "M/d/yy", the year removal leaves "M/d"; "dd.MM.yy" becomes
        // "dd.MM".
        if (dateFormat == null) {
            dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            // Drop the year and its separators from the short date pattern.
            dateFormat.applyPattern(dateFormat.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""));
        }
        return dateFormat.format(date);
    }

    /**
     * A count of zero or less returns an empty string.
     */
    public static String bullets(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('\u2022');
        }
        return sb.toString();
    }

    public static int palette1Color(int index) {
        return palette1Colors.get(index);
    }

    public static int palette2Color(int index) {
        return palette2Colors.get(index);
    }

    public static int palette3Color(int index) {
        return palette3Colors.get(index);
    }

    public static int palette4Color(int index) {
        return palette4Colors.get(index);
    }

    public static int palette5Color(int index) {
        return palette5Colors.get(index);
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
        // Minutes and seconds come from the rounded total, so 59500 ms shows "1:00".
        long minutes = round / 60;
        int seconds = round % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Negative input shows "0:00". Minutes are not wrapped into hours, so 3725 seconds shows
     * "62:05".
     */
    public static String formatSecondsClock(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        long minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Truncates rather than rounds: 75430 ms gives "1:15.4".
     */
    public static String formatMillisWithTenths(long millis) {
        int totalSeconds = (int) (millis / 1000);
        long minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds + "." + ((int) ((millis % 1000) / 100));
    }

    public static String getAppVersion(Context context) {
        try {
            // Falls back to an empty string when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returning false leaves the long click unconsumed, so the event is not marked as handled.
     */
    private static boolean onSnackbarTextLongClick(Runnable action, View view) {
        action.run();
        return false;
    }

    private static void onSnackbarDismissClick(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private static void onSnackbarActionClick(Runnable action, View view) {
        action.run();
    }

    public static void styleRow(View view, int color) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.row_background));
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * With no action, showSnackbarFull shows an OK button that dismisses the snackbar, so the -1
     * action text is never read.
     */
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
     * Colors are read from resources on every call, and the background tint goes through the
     * shared ColorStateList cache. actionTextResId must be a valid string resource whenever action
     * is not null.
     */
    public void showSnackbarFull(View view, String text, int duration, int actionTextResId, Runnable action, Runnable longClickAction) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View snackbarView = snackbar.getView();
        Context context = view.getContext();
        snackbarView.setBackgroundTintList(getColorStateList(ContextCompat.getColor(context, R.color.snackbar_background)));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text));
        if (longClickAction != null) {
            textView.setOnLongClickListener(clickedView -> onSnackbarTextLongClick(longClickAction, clickedView));
        }
        if (action == null) {
            snackbar.setAction(R.string.ok, clickedView -> onSnackbarDismissClick(snackbar, clickedView));
        } else {
            snackbar.setAction(actionTextResId, clickedView -> onSnackbarActionClick(action, clickedView));
        }
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.snackbar_action_button));
        snackbar.show();
    }

    public void vibrate() {
        vibrate(false);
    }

    /**
     * Does nothing when there is no vibrator service. Otherwise it gives a 50 ms pulse if the
     * preference allows it or force is set.
     */
    public void vibrate(boolean force) {
        if (this.vibrator == null) {
            return;
        }
        if (Words2Application.getPreferences().isVibrateEnabled() || force) {
            this.vibrator.vibrate(50L);
        }
    }

    /**
     * Setting the layout animation and scheduling it makes the children animate on the
     * RecyclerView's next layout pass.
     */
    public void scheduleFallAnimation(RecyclerView recyclerView) {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this.context, R.anim.layout_animation_fall_down);
        animation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Only board sizes 3, 4 and 5 map to a title resource. Any other size leaves -1, which
     * getString cannot resolve, so callers must pass one of these three sizes.
     */
    public String getGameTitle(LanguageDto languageDto, int boardSize) {
        int sizeResId;
        String languageName = this.context.getString(Languages.getLanguageNameId(languageDto));
        if (boardSize != 3) {
            if (boardSize != 4) {
                if (boardSize != 5) {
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
        return languageName + " – " + this.context.getString(sizeResId);
    }
}
