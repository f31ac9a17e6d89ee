/*
 * Turns HTML string resources into styled text whose img tags show app or platform drawables.
 * setHtmlText builds a getter for the target TextView, reads the string, parses it in legacy mode
 * and sets the result. While parsing, the parser calls getDrawable once for each image source, and
 * getDrawable resolves the name, scales the drawable and tints it.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

public class HtmlImageGetter implements Html.ImageGetter {
    
    
    /**
     * Taken from the TextView at construction and used for every identifier lookup and drawable
     * load.
     */
    private final Resources resources;
    
    private final String packageName;
    
    
    public HtmlImageGetter(TextView textView) {
        resources = textView.getResources();
        Context context = textView.getContext();
        packageName = context.getPackageName();
    }
    
    
    public static void setHtmlText(TextView textView, @StringRes int stringId) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView);
        String string = textView
                .getResources()
                .getString(stringId);
        Spanned spanned = HtmlCompat.fromHtml(
                string,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                imageGetter,
                null);
        textView.setText(spanned);
    }
    
    
    @Override
    public Drawable getDrawable(String source) {
        if (source == null) {
            return null;
        }
        
        // "name#AARRGGBB" selects a tint, otherwise a grey default is used
        int color = 0xFF757575;
        if (source.contains("#")) {
            String[] split = source.split("#");
            source = split[0];
            // Parsed as a long because an opaque ARGB value such as FFFF0000 is beyond the int
            // range; the cast keeps the low 32 bits, so the alpha byte survives.
            color = (int) Long.parseLong(split[1], 16);
        }
        
        // The app's own drawables come first, and a name not found there is looked up among the
        // platform's drawables; getIdentifier returns zero when no such resource exists.
        int idResource = resources.getIdentifier(source, "drawable", packageName);
        if (idResource == 0) {
            idResource = resources.getIdentifier(source, "drawable", "android");
        }
        if (idResource == 0) {
            return null;
        }
        
        final Drawable d;
        d = ResourcesCompat.getDrawable(resources, idResource, null);
        if (d == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint set below does not carry over to
        // other uses of the same drawable resource.
        Drawable dFinal = d.mutate();
        // Scaled to 80 percent of the intrinsic size and truncated, so a 24 by 24 drawable gets 19
        // by 19 bounds.
        dFinal.setBounds(0,
                0,
                (int) (dFinal.getIntrinsicWidth() / 1.25f),
                (int) (dFinal.getIntrinsicHeight() / 1.25f)
        );
        dFinal.setTint(color);
        return dFinal;
    }
    
    
}
