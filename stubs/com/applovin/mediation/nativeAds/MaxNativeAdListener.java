// Stand-in for the AppLovin MAX SDK's MaxNativeAdListener: native ad events, each empty by default.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {}

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}

    public void onNativeAdClicked(MaxAd ad) {}
}
