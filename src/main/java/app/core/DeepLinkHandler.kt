/*
 * Holds process-wide deep-link state and builds the analytics event records sent when a shared
 * link opens the app, or when a referred user first plays a video. openDeepLink stores the link id
 * and hands it to the current activity, or parks it in pendingLink when no suitable activity
 * exists. It then sends a down_app or view_app event, depending on isDirectOpen and the stored
 * upload flag. reportPlayVideoActivation reports at most once per process, and only while
 * isLaunched is true.
 */
package app.core

import android.app.Activity
import app.prefs.AppPrefs
import com.bumptech.glide.u1fb3_2
import com.facebook.appevents.u1552_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.LpSplashActivityLite
import deeplink.PendingDeepLink
import java.lang.ref.WeakReference
import org.json.JSONObject

object DeepLinkHandler {

    var isLaunched: Boolean = false
    var linkHandled: Boolean = false
    /**
     * This is set before the link id is checked, so an empty id still uses up the single
     * activation report.
     */
    var newUserReported: Boolean = false
    /**
     * The reference is weak so it does not keep an activity alive; a null or cleared reference
     * means no activity can take the link right now.
     */
    var currentActivityRef: WeakReference<Activity>? = null
    var pendingLink: PendingDeepLink? = null

    fun openDeepLink(linkId: String, platform: String, isDirectOpen: Boolean) {
        if (linkId.isEmpty()) return
        // The link counts as handled even when it is only parked rather than opened.
        linkHandled = true
        Analytics.logEvent("deeplink_open_and", null)

        AppPrefs.shareLinkId = linkId

        val activity = currentActivityRef?.get()
        // Without a usable activity the link is kept until one can handle it
        if (activity == null || activity is LpSplashActivityLite) {
            pendingLink = PendingDeepLink(linkId, platform, 1)
        } else {
            u1fb3_2.ѯ(activity, linkId, platform, 0)
            // Dropping any parked link once one has been opened keeps an older link from
            // lingering.
            pendingLink = null
        }

        // down_app is sent only on a direct open while the upload flag is still set; every other
        // case sends view_app. Both branches clear the flag, so down_app is sent at most once
        // until something sets the flag again.
        if (isDirectOpen && AppPrefs.uploadAppDownloadEvent) {
            if (linkId.isEmpty()) {
                AppPrefs.uploadAppDownloadEvent = false
                return
            }
            val eventJson = JSONObject().apply {
                put("event_type", "down_app")
                put("uid", "")
                put("channel_id", "")
                put("link_id", linkId)
                put("file_id", "")
                put("log_id", u1552_2.ᦠ())
                put("cur", "")
                put("val", "0")
                put("version", "")
                // Only down_app and the activation event carry the device id; view_app leaves
                // unique_id out.
                put("unique_id", TheApplicationLite.instance?.let { getAndroidId(it) } ?: "")
            }
            u1552_2.ᖻ(eventJson)
            u1552_2.ᣦ(eventJson.toString(), platform, true)
            AppPrefs.uploadAppDownloadEvent = false
        } else {
            if (linkId.isEmpty()) {
                AppPrefs.uploadAppDownloadEvent = false
                return
            }
            val eventJson = JSONObject().apply {
                put("event_type", "view_app")
                put("uid", "")
                put("channel_id", "")
                put("link_id", linkId)
                put("file_id", "")
                put("log_id", u1552_2.ᦠ())
                put("cur", "")
                put("val", "0")
                put("version", "")
            }
            u1552_2.ᖻ(eventJson)
            u1552_2.ᣦ(eventJson.toString(), platform, false)
            AppPrefs.uploadAppDownloadEvent = false
        }
    }

    fun reportPlayVideoActivation(linkId: String) {
        if (!isLaunched || newUserReported) return
        newUserReported = true
        val platform = AppPrefs.currentPlatform
        if (linkId.isEmpty()) return
        val eventJson = JSONObject().apply {
            put("event_type", "new_user_active_by_play_video")
            put("uid", "")
            put("link_id", linkId)
            put("file_id", "")
            put("log_id", u1552_2.ᦠ())
            put("cur", "")
            put("val", "0")
            put("version", "")
            put("unique_id", TheApplicationLite.instance?.let { getAndroidId(it) } ?: "")
        }
        u1552_2.ᖻ(eventJson)
        u1552_2.ᣦ(eventJson.toString(), platform, true)
    }
}
