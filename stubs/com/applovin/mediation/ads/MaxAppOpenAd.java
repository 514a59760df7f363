// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd: loadAd answers loaded on the main looper;
// showAd covers the activity it was made with by a placeholder until its close control is
// tapped.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import stubs.ads.Placeholder;

/**
 * Every load succeeds here and reports a fixed revenue of 0.001, whereas the real SDK can report
 * onAdLoadFailed.
 */
public class MaxAppOpenAd {
    private final MaxAd ad;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.context = context;
        ad = new MaxAd() {
            public double getRevenue() { return 0.001; }
            public String getAdUnitId() { return adUnitId; }
        };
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

    public void showAd() {
        ready = false;
        if (!(context instanceof Activity)) return;
        Placeholder.showFullScreen((Activity) context, () -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        }, () -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
