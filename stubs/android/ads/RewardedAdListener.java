/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

public abstract class RewardedAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    protected void onAdFailedToShow() {
    }

    public void onUserEarnedReward(RewardInfo reward) {
    }

    public void onAdClosed() {
    }
}
