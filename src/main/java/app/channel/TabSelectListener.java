/*
 * Click listener that selects a tab on ChannelPageState: mode 0 selects tab 0, mode 1 selects tab
 * 1, and any other mode, negative ones included, selects tab 2.
 */
package app.channel;

import android.view.View;

public final class TabSelectListener implements View.OnClickListener {
    public final int mode;
    public final ChannelPageState host;

    public TabSelectListener(ChannelPageState channelPageState, int mode) {
        this.mode = mode;
        this.host = channelPageState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.host.selectTab(0);
                return;
            case 1:
                this.host.selectTab(1);
                return;
            default:
                this.host.selectTab(2);
                return;
        }
    }

}
