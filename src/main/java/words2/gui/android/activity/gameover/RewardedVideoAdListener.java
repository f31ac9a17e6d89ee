/*
 * Reacts to rewarded video ad events for the game-over screen by granting credits through the app
 * preferences and then refreshing the activity's fragments. A loaded flag tracks whether an ad is
 * ready. It is cleared on reward, on close and on each failure, and it is carried across
 * recreation by saveState and restoreState. A show requested before the ad loads is remembered and
 * replayed through the activity's continue handler on the next load.
 */
package words2.gui.android.activity.gameover;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.RewardInfo;

import words2.gui.android.Words2Application;

import ads.AdError;

import ads.RewardedAdListener;

class RewardedVideoAdListener extends RewardedAdListener {

    private final GameOverActivity activity;
    private final AtomicBoolean     loaded = new AtomicBoolean(false);
    /**
     * This flag is not written to the Bundle, unlike loaded, so a pending show is lost if the
     * activity is recreated.
     */
    private boolean showWhenLoaded = false;

    RewardedVideoAdListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardInfo rewardItem) {
        Log.i("AD", "REWARD! " + rewardItem.getAmount() + " " + rewardItem.getType());

        int amount = rewardItem.getAmount();
        // Rewards below two are raised to seven. An amount of 0 or 1 grants 7 credits, while 2 or
        // more grants exactly the amount.
        if (amount < 2) amount = 7;

        Words2Application.getPreferences().addCredits(amount);
        loaded.set(false);

        activity.refreshFragments();
    }

    @Override
    public void onAdClosed() {
        Log.i("AD", "xxxxxx CLOSED");
        loaded.set(false);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        loaded.set(false);
        Log.i("AD", "******* FAILED TO LOAD :: " + loaded);
        Words2Application.getPreferences().addCredits(1);
        activity.refreshFragments();

    }

    @Override
    public void onAdLoaded() {
        loaded.set(true);
        Log.i("AD", "******* LOADED :: " + loaded);
        // A show asked for before the load runs once; later loads wait for the next request.
        if (showWhenLoaded) {
            showWhenLoaded = false;
            activity.onContinueClicked();
        }
    }

    @Override
    protected void onAdFailedToShow() {
        Log.i("AD", "******* FAILED TO START :: " + loaded);
        Words2Application.getPreferences().addCredits(1);
        loaded.set(false);
        activity.refreshFragments();
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public void restoreState(Bundle bundle) {
        loaded.set(bundle.getBoolean("rewardedVideoLoaded", false));
    }

    public void saveState(Bundle bundle) {
        bundle.putBoolean("rewardedVideoLoaded", loaded.get());
    }

    public void showWhenLoaded() {
        showWhenLoaded = true;
    }
}
