// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (the program sets its listeners but never
// calls loadAd, so nothing is loaded).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
    }
}
