// Stand-in for the AppLovin MAX SDK's MaxRewardedAd. The program never calls loadAd, so it is never
// ready; showAd covers the activity with a placeholder, and closing it rewards, then hides.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import stubs.ads.Placeholder;

public class MaxRewardedAd {
    private final MaxAd ad = () -> 0.001;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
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
