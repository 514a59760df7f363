/*
 * Bridges an image load listener to a one-argument callback that gets TRUE on success and FALSE on
 * failure. Both modes send the same values. Mode 0 first casts the callback to ActionCallback, so
 * a callback of another type throws ClassCastException there.
 */
package app.channel;

import android.graphics.drawable.Drawable;

import app.home.ActionCallback;
import com.quadevik.player.app.image.ImageLoadListener;

import kotlin.jvm.functions.Function1;

public final class DrawableLoadCallback implements ImageLoadListener {
    public final int mode;
    public final Function1 callback;

    public DrawableLoadCallback(int mode, Function1 function1) {
        this.mode = mode;
        this.callback = function1;
    }

    @Override
    public final void onFailure() {
        switch (this.mode) {
            case 0:
                ((ActionCallback) this.callback).invoke(Boolean.FALSE);
                return;
            default:
                this.callback.invoke(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                // The result is cast to Drawable but not passed on; a result that isn't a Drawable
                // throws before the callback runs.
                Drawable resource = (Drawable) obj;
                ((ActionCallback) this.callback).invoke(Boolean.TRUE);
                return;
            default:
                Drawable resource2 = (Drawable) obj;
                this.callback.invoke(Boolean.TRUE);
                return;
        }
    }

}
