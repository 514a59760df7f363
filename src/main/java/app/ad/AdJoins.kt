package app.ad

import app.banner.BannerAdProvider
import app.player.nativeview.NativePlayPauseController
import com.google.firebase.messaging.u15c4_2

/**
 * The pause-ad load listener that NativePlayPauseController hands to AdManager.loadNativePlay
 * (ℑ the controller, ᔢ user id, Գ link id, က platform): once an ad has loaded, a pause still
 * waiting for it renders it.
 */
fun u15c4_2.ᬅ(ad: BannerAdProvider) {
    val controller = ℑ as NativePlayPauseController
    if (controller.loadPending) controller.renderNative(ᔢ as String, Գ as String, က as String)
}
