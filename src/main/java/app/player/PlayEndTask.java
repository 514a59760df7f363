/*
 * Shows the play-end ad on whichever activity ActivityTracker currently holds, and does nothing if
 * the reference is absent or cleared. methodId 0 also asks AdManager to load the ad slot named
 * play_end_second after showing; any other value only shows the ad.
 */
package app.player;

import android.app.Activity;

import app.ad.AdManager;
import lifecycle.ActivityTracker;

import com.quadevik.player.app.act.play.LpPlayPageActivity;
import com.quadevik.player.pcore.LpVideoPlayActivityLite;

import java.lang.ref.Reference;

public final class PlayEndTask implements Runnable {
    public final AdRequest2 ad;
    public final int methodId;

    public PlayEndTask(AdRequest2 ad, int methodId) {
        this.methodId = methodId;
        this.ad = ad;
    }

    @Override
    public final void run() {
        Activity activity = null;
        switch (this.methodId) {
            case 0: {
                int stateCode = LpVideoPlayActivityLite.stateCode;
                // The tracker's Reference may be null or cleared, so both checks are needed before
                // an activity is passed to AdManager.
                Reference reference = ActivityTracker.activityRef;
                if (reference != null) {
                    activity = (Activity) reference.get();
                }
                if (activity != null) {
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.showPlayEndAd(activity, ad);
                    // Runs right after the show call, so a follow-up ad is requested each time
                    // this branch fires.
                    adManager.loadTwoAd("play_end_second");
                }
                break;
            }
            default: {
                int defaultIndex = LpPlayPageActivity.DEFAULT_INDEX;
                Reference reference = ActivityTracker.activityRef;
                if (reference != null) {
                    activity = (Activity) reference.get();
                }
                if (activity != null) {
                    AdManager.INSTANCE.showPlayEndAd(activity, ad);
                }
                break;
            }
        }
    }
}
