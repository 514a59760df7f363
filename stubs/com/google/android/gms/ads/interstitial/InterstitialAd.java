// Stand-in for the AdMob SDK's InterstitialAd: every load succeeds on the main looper, and show
// covers the activity with a placeholder until its close control is tapped.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import stubs.ads.Placeholder;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Placeholder.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback c = callback;
        Placeholder.showFullScreen(activity, () -> {
            if (c != null) { c.onAdShowedFullScreenContent(); c.onAdImpression(); }
        }, () -> {
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
