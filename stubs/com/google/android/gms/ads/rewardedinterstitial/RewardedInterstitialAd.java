// Stand-in for the AdMob SDK's RewardedInterstitialAd: every load succeeds on the main looper; show
// covers the activity with a placeholder, and closing it grants the reward, then dismisses.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import stubs.ads.Placeholder;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        Placeholder.post(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback c = callback;
        Placeholder.showFullScreen(activity, () -> {
            if (c != null) { c.onAdShowedFullScreenContent(); c.onAdImpression(); }
        }, () -> {
            rewardListener.onUserEarnedReward(new RewardItem() {});
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
