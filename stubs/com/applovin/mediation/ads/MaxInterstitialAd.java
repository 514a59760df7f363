// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: loadAd answers loaded on the main looper;
// showAd covers the activity with a placeholder until its close control is tapped.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import stubs.ads.Placeholder;

public class MaxInterstitialAd {
    private final MaxAd ad = () -> 0.001;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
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
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
