/*
 * Launcher that renders an ad by reading the StateHolder from the given DialogHolder and passing
 * it, with the constant 2 and the caller's continuation, to Scopes.run.
 */
package app.lite.render;

import flows.Scopes;
import flows.StateHolder;

import launch.Launcher;

public final class RenderAdLauncher implements Launcher {

    public final DialogHolder dialogHolder;

    public RenderAdLauncher(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object renderAd(callbacks.SuspendCallback continuation) {
        StateHolder state = this.dialogHolder.state;
        return Scopes.run(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u1b05_2(state, 2), continuation);
    }
}
