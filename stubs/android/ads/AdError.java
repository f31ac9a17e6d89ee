/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
