/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

import java.util.Locale;

public interface AdHelper {
    /**
     * Returns whether an interstitial was shown.
     */
    boolean showInterstitial(Locale locale, int delayMillis);

    void pause();

    void resume();

    void destroy();
}
