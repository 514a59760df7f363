// Stand-in for the ThinkUp SDK's TUInterstitial: load succeeds on the main looper, and show covers
// the activity with a placeholder until its close control is tapped.
package com.thinkup.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUAdRevenueListener;
import stubs.ads.Placeholder;

/**
 * Ignores its context and placement id, and its load never fails, while the ThinkUp SDK loads an
 * ad for the placement and can report a load failure.
 */
public class TUInterstitial {
    private final TUAdInfo info = new TUAdInfo();
    private TUInterstitialListener listener;
    private TUAdRevenueListener revenueListener;
    private boolean ready;

    public TUInterstitial(Context context, String placementId) {
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(TUAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Placeholder.showFullScreen(activity, () -> {
            if (listener != null) listener.onInterstitialAdShow(info);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
