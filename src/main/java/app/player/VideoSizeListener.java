/*
 * Reacts to player callbacks for the activity. It records new video dimensions, swapping width and
 * height when the activity marks the video as portrait, and then refits the video to the screen.
 * It also shows buffering progress on the controls' seek bar.
 */
package app.player;

import app.playback.ListenerRegistry;
import app.playback.ProgressHost;

import com.quadevik.player.pcore.LpVideoPlayActivityLite;

public final class VideoSizeListener implements ListenerRegistry, ProgressHost {
    public final LpVideoPlayActivityLite activity;

    public VideoSizeListener(LpVideoPlayActivityLite activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(int newWidth, int newHeight) {
        PlaybackStats stats = this.activity.playbackStats;
        // Stored as the player reported it, before any swap.
        stats.resolution = newWidth + "x" + newHeight;
        // With portraitVideo set, a 1920 by 1080 report becomes videoWidth 1080 and videoHeight
        // 1920.
        if (activity.portraitVideo) {
            this.activity.videoHeight = newWidth;
            this.activity.videoWidth = newHeight;
        } else {
            this.activity.videoWidth = newWidth;
            this.activity.videoHeight = newHeight;
        }

        activity.fitVideoToScreen(activity.videoWidth, activity.videoHeight);
    }

    @Override
    public void onBufferUpdate(int buffered) {
        LpVideoPlayActivityLite activity = this.activity;
        int stateCode = LpVideoPlayActivityLite.stateCode;
        activity.getControlsHolder().progress.seekBar.setSecondaryProgress(buffered);
    }
}
