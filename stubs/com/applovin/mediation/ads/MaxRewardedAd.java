// Stand-in for the AppLovin MAX SDK's MaxRewardedAd: loadAd answers loaded on the main looper;
// showAd covers the activity with a placeholder, and closing it rewards, then hides.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import stubs.ads.Placeholder;

/**
 * Every load succeeds here and reports a fixed revenue of 0.001, unlike the real SDK, which can
 * report onAdLoadFailed.
 */
public class MaxRewardedAd {
    private final MaxAd ad = () -> 0.001;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * Both arguments are ignored and each call returns a new object, whereas the real SDK returns
     * one shared instance per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    private boolean ready;

    public void loadAd() {
        Placeholder.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        Placeholder.showFullScreen(activity, () -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        }, () -> {
            if (listener != null) {
                listener.onUserRewarded(ad, new MaxReward() {});
                listener.onAdHidden(ad);
            }
        });
    }
}
