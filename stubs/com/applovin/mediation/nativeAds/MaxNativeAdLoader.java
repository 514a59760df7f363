// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: loadAd answers loaded on the main looper
// with the view it was given.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    private MaxNativeAdListener listener;

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        stubs.ads.Placeholder.post(() -> {
            if (listener != null) listener.onNativeAdLoaded(view, () -> 0.001);
        });
    }
}
