// Stand-in for the ThinkUp SDK's TURewardVideoAd: load succeeds on the main looper; show covers the
// activity with a placeholder, and closing it ends the video, rewards, then closes.
package com.thinkup.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUAdRevenueListener;
import stubs.ads.Placeholder;

/**
 * Ignores its context and placement id, and every close ends the video and rewards, while with the
 * ThinkUp SDK loads can fail and rewards follow a finished view.
 */
public class TURewardVideoAd {
    private final TUAdInfo info = new TUAdInfo();
    private TURewardVideoListener listener;
    private TUAdRevenueListener revenueListener;
    private boolean ready;

    public TURewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(TURewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(TUAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Placeholder.showFullScreen(activity, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
