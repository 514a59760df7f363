/*
 * Shows a pause-screen native ad in binding.layoutContainer. It first tries an ad already held in
 * AdCache under "nativePlay", and otherwise asks AdManager.loadNativePlay to load one, passing
 * this controller, the activity and the request values. renderNative makes the root visible only
 * when VIP is off, the active network is available and the cached loader is not destroyed, and it
 * hides the root again if showBannerAd fails. loadPending is set when a load is requested and
 * cleared by hide. handlePause hides a visible ad and requests a new load.
 */
package app.player.nativeview

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import app.ad.AdCache
import app.ad.AdManager
import app.banner.HybridBannerLoader
import app.debug.DebugFlags
import app.hosts.HostConfig
import app.player.AdRequest2
import app.player2.userId
import controls.PlayPauseBinding
import app.remoteconfig.AppFlags
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.TheApplicationLite

/**
 * 暂停广告原生布局控制器，加载经 [AdManager]，
 * 展示复用 [AdManager.showBannerAd] 混合广告容器。
 */
class NativePlayPauseController(val binding: PlayPauseBinding) {
    var loadPending = false

    fun show(activity: Activity, userId: String, linkId: String, platform: String) {
        binding.layoutContainer.removeAllViews()
        val renderResult = renderNative(userId, linkId, platform)

        val msg = ("render native $renderResult")
        if (DebugFlags.debug) Log.i(
            "iplayer_lite",
            msg
        )
        // A successful render returns here, so no load starts and loadPending keeps its earlier
        // value.
        if (renderResult) {
            return
        }

        loadPending = true
        if (DebugFlags.debug) Log.i(
            "iplayer_lite",
            "没有render 成功 然后调用加载 ----loadPlayPauseNative"
        )

        AdManager.loadNativePlay("play_native_pause", u15c4_2().apply {
            ℑ = this@NativePlayPauseController
            ѯ = activity
            ᔢ = userId
            Գ = linkId
            က = platform
        })
    }

    fun renderNative(userId: String, linkId: String, platform: String): Boolean {
        var nativeShown = false
        TheApplicationLite.appContext?.let { appContext ->
            if (!AppFlags.vipEnabled && (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
                    val activeNetworkInfo = it.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isAvailable
                }) {
                // The cast throws a ClassCastException if the cached entry's loader is not a
                // HybridBannerLoader.
                val last = AdCache.takeShownAd("nativePlay")
                if (last != null) {
                    nativeShown = !(last.loader as HybridBannerLoader).destroyed
                }
            }
        }

        // 容器（binding.root）承载原生暂停广告布局
        binding.root.visibility = if (nativeShown) View.VISIBLE else View.GONE
        if (!nativeShown) {
            return false
        }

        binding.layoutContainer.removeAllViews()
        val adRequest = AdRequest2(
            "",
            HostConfig.remoteHostSetting
        )
        adRequest.scene = ("play_native_pause")
        adRequest.userId = (userId)
        adRequest.linkId = (linkId)
        adRequest.setPlatform(platform)

        // native 暂停广告走 AD 模块混合广告容器渲染
        val result = AdManager.showBannerAd(
            binding.layoutContainer,
            "nativePlay",
            adRequest
        )
        if (!result) {
            binding.root.visibility = View.GONE
        }

        return result
    }

    fun hide() {
        loadPending = false
        binding.layoutContainer.removeAllViews()
        binding.root.visibility = View.GONE
    }

    fun handlePause() {
        if (binding.root.visibility == View.VISIBLE) {
            hide()
            // This reload passes null where show passes a u15c4_2 holding this controller and the
            // activity.
            AdManager.loadNativePlay("play_native_pause", null)
        }
    }
}
