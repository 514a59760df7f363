// Stand-in for the AdMob SDK's AdView: a banner that shows a plain "Ad" placeholder and, once it is
// on screen, reports an impression and a small paid event.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import stubs.ads.Placeholder;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context);
        Placeholder.fill(this);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> { if (adListener != null) adListener.onAdLoaded(); });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Placeholder.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 1000));
        });
    }
}
