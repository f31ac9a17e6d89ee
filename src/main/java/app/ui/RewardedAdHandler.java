/*
 * Wraps a rewarded ad so callers can ask for it at any time. show() plays an ad that is already
 * loaded, or records the request and starts a load, and onAdLoaded plays the ad if a request is
 * waiting. Earned rewards go to the callback. After repeated load or show failures, giveUp sends
 * the fallback reward instead.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import app.callback.LanguageCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ads.RewardedAd;
import ads.AdError;
import ads.RewardInfo;
import ads.RewardedAdListener;

public class RewardedAdHandler<T extends Activity> extends RewardedAdListener {
    private final T activity;
    private final RewardedAd rewardedAd;
    private final LanguageCallback<RewardInfo> callback;
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Counts load and show failures together and is never reset, so every failure from the third
     * one on calls giveUp again.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);
    private RewardInfo fallbackReward;
    private int placement;
    private boolean loading;
    private boolean showRequested = false;

    public RewardedAdHandler(T activity, RewardedAd rewardedAd, LanguageCallback<RewardInfo> callback) {
        this.activity = activity;
        this.rewardedAd = rewardedAd;
        loading = false;
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(RewardInfo rewardItem) {
        Log.i("AD", "REWARD! " + rewardItem.getType() + " " + rewardItem.getAmount());
        // Clearing loaded means the next show() loads a fresh ad.
        loaded.set(false);

        callback.onResult(rewardItem);
    }

    @Override
    public void onAdClosed() {
        Log.i("AD", "xxxxxx CLOSED");

        loaded.set(false);
        // Closing the ad clears any pending request, so a later load does not play automatically.
        showRequested = false;
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        loading = false;
        loaded.set(false);
        Log.i("AD", "******* FAILED TO LOAD :: " + loaded);


        // Counts 1 and 2 are tolerated, and the third failure (count 3 > 2) gives up. No new load
        // is started here, and showRequested stays set.
        if(failureCount.incrementAndGet() > 2) {
            giveUp();
        }
    }

    @Override
    public void onAdLoaded() {
        loading = false;
        loaded.set(true);
        Log.i("AD", "******* LOADED :: " + loaded);

        // show to UI
        if(showRequested) {
            rewardedAd.show();
        }
    }

    @Override
    protected void onAdFailedToShow() {
        Log.i("AD", "******* FAILED TO START :: " + loaded);
        loaded.set(false);
        if(failureCount.incrementAndGet() > 2) {
            giveUp();
        }
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public void requestLoad() {
        loading = true;
        rewardedAd.load();
    }

    public void show() {
        if(isLoaded()) {
            rewardedAd.show();
        }
        else {
            showRequested = true;
            // Skips a second load while one is in flight, because requestLoad itself does not
            // check for that.
            if(!loading) {
                requestLoad();
            }
        }
    }

    public void setFallback(int placement, RewardInfo reward) {
        this.placement = placement;
        fallbackReward = reward;
    }

    /**
     * A placement of -1 skips the placement update. The reward passed on is whatever setFallback
     * stored, or null if setFallback was never called.
     */
    protected void giveUp() {
        if(placement != -1) {
            rewardedAd.updatePlacement(placement, 0);
        }
        callback.onResult(fallbackReward);
    }
}
