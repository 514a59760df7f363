/*
 * A no-argument Kotlin function whose work is chosen by mode, with three untyped slots whose
 * meaning depends on it. Mode 0 posts a DispatchTask to a page binding's root view. Any other mode
 * removes a video's download task, rebinds that video and refreshes the channel. Callers must pass
 * objects of the types each branch casts to, or invoke throws ClassCastException.
 */
package app.channel;

import com.quadevik.player.app.act.channel.ChannelInfo;
import app.databinding.ScrollerPageBinding;
import app.download2.DownloadQueue;
import app.home.DispatchTask;
import app.video.VideoInfo;
import app.video.dialog.ChannelRefresher;
import app.video.dialog.VideoQualityBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunner(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ScrollerPageBinding scrollerPageBinding = (ScrollerPageBinding) this.first;
                DispatchTask runnable = new DispatchTask(16, (ChannelPageState) this.second, (ChannelInfo) this.third);
                // Posting puts the task on the root view's message queue instead of running it
                // inside invoke.
                scrollerPageBinding.root.post(runnable);
                return Unit.INSTANCE;
            default:
                // The download is removed under the id computed from the video, then the quality
                // binder is rebound to that same video, and the refresher runs last.
                DownloadQueue.INSTANCE.removeTask(((VideoInfo) this.first).computeStableId());
                ((VideoQualityBinder) this.second).bindVideo((VideoInfo) this.first);
                ((ChannelRefresher) this.third).refresh();
                return Unit.INSTANCE;
        }
    }

}
