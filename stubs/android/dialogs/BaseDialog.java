/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package dialogs;

import android.app.Activity;

import ads.AdHelper;
import ads.RewardInfo;
import ads.RewardedAd;
import ads.RewardedAdListener;

import java.util.Locale;

public class BaseDialog implements AdHelper, RewardedAd {
    private final Activity activity;
    private final int theme;
    private RewardedAdListener rewardedListener;
    private boolean loaded;
    private boolean destroyed;

    public BaseDialog(Activity activity, int theme) {
        this.activity = activity;
        this.theme = theme;
    }

    public void loadRewarded(int adUnitRes, RewardedAdListener listener) {
        rewardedListener = listener;
        // The ad unit id is read but never used, unlike the SDK, which loads an ad for it.
        activity.getString(adUnitRes);
        load();
    }

    @Override
    public void load() {
        if (destroyed || rewardedListener == null) {
            return;
        }
        loaded = true;
        rewardedListener.onAdLoaded();
    }

    @Override
    public void show() {
        if (!loaded || rewardedListener == null) {
            return;
        }
        loaded = false;
        // The reward here is fixed, unlike the SDK, where the ad unit's settings set it.
        rewardedListener.onUserEarnedReward(new RewardInfo("reward", 1));
        rewardedListener.onAdClosed();
    }

    @Override
    public void updatePlacement(int placement, int value) {
    }

    @Override
    public boolean showInterstitial(Locale locale, int delayMillis) {
        return !destroyed;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
