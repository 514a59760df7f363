/*
 * Click handler that hides its PlaylistPanel; both methodid branches call hide(), so the value
 * only tells instances apart, not behaviour.
 */
package app.player;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final PlaylistPanel owner;
    public final int methodid;

    public RetryClickListener(PlaylistPanel owner, int methodid) {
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
