package ads.mediation

import app.holder.AdHolder
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener

// CallbackBridge's IronSource-init and Audience Network media-view branches, set aside verbatim:
// ad-mediation adapter internals (an obfuscated adapter flag, the adapter's own callbacks) that no
// program code constructs a CallbackBridge for.
private abstract class CallbackBridgeInternals(val wrapped: Any) : InitListener, MediaViewListener {

    // IronSource init
    override fun onInitSuccess() {
        // The adapter's flag is set before the callback is told, so code run from
        // onInitializationSucceeded already sees it as true.
        IronSourceMediationAdapter.ᔢ.set(true)
        (wrapped as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Only the error message is forwarded; the IronSource error code is dropped.
     */
    override fun onInitFailed(e: IronSourceError) {
        (wrapped as InitializationCompleteCallback).onInitializationFailed(e.errorMessage)
    }
    // media lifecycle (native video, AdHolder)
    override fun onComplete(view: MediaView) {
        (wrapped as AdHolder).nativeCallback?.onVideoComplete()
    }

    override fun onPlay(view: MediaView?) {}
    override fun onPause(view: MediaView?) {}
    override fun onEnterFullscreen(view: MediaView?) {}
    override fun onExitFullscreen(view: MediaView?) {}
    override fun onFullscreenBackground(view: MediaView?) {}
    override fun onFullscreenForeground(view: MediaView?) {}
    override fun onVolumeChange(view: MediaView?, volume: Float) {}
}
