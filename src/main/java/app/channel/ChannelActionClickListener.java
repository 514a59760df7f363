/*
 * Click listener for two buttons of the lite channel activity: mode 0 acts like the back key, and
 * any other mode sends a local broadcast with action "channel_act_close".
 */
package app.channel;

import android.content.Intent;
import android.view.View;

import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite;
import app.core.ExtensionsKt;

public final class ChannelActionClickListener implements View.OnClickListener {
    public final int mode;
    public final LpUserChannelInfo2ActivityLite activity;

    public ChannelActionClickListener(LpUserChannelInfo2ActivityLite activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Goes through the activity's own back handling, so any override there applies.
                this.activity.onBackPressed();
                return;
            default:
                // Ask the channel screens to close themselves.
                ExtensionsKt.sendLocalBroadcast(this.activity, new Intent("channel_act_close"));
                return;
        }
    }

}
