/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

public interface RewardedAd {
    void load();

    void show();

    void updatePlacement(int placement, int value);
}
