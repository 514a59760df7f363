/*
 * Click handler that hides its PlaybackSpeedPanel; both methodid branches call hide(), so the
 * value only tells instances apart and does not change behaviour.
 */
package app.player;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

    public final PlaybackSpeedPanel owner;
    public final int methodid;

    public ControlClickListener(PlaybackSpeedPanel owner, int methodid) {
        this.methodid = methodid;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch(this.methodid) {
            case 0:
                this.owner.hide();
                break;
            default:
                this.owner.hide();
        }
    }
}
