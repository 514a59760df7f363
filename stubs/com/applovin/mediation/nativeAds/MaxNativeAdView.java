// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: a plain "Ad" placeholder instead of the
// binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import stubs.ads.Placeholder;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        Placeholder.fill(this);
    }
}
