/*
 * Keeps app-wide flags in memory, each seeded from AppPrefs when the object is first touched, so
 * reads need no pref lookup. Code that changes a flag, such as setVipStatus and
 * RemoteConfigFetchHandler, writes both the field and its pref so the two stay in step. The
 * first-open time is also the reference day for isToday.
 */
package app.remoteconfig

import android.content.Intent
import app.core.sendLocalBroadcast
import app.prefs.AppPrefs
import clickbait.ClickbaitStore
import com.quadevik.player.app.TheApplicationLite
import java.text.SimpleDateFormat
import java.util.Locale

object AppFlags {
    /** The user's email from the last landing page; it picks an email-specific ad config. */
    @JvmField
    var email = AppPrefs.lastOpenLandPageUserEmail
    @JvmField
    var vipEnabled = AppPrefs.vipEnable
    @JvmField
    var abTestRecFeed = AppPrefs.recFeed
    @JvmField
    var feedChangeA = AppPrefs.videoShowSingle
    @JvmField
    var cachedConfig: String? = AppPrefs.lastOpenLandPageUserEmail
    @JvmField
    var clickbaitLite = AppPrefs.clickbaitInfo
    @JvmField
    val clickbaitCache: ClickbaitStore = ClickbaitStore()
    @JvmField
    var cachedPackage: String? = ""
    @JvmField
    var cachedRegion: String? = ""
    @JvmField
    var cachedToken: String? = ""
    @JvmField
    var cachedUserId: String? = ""
    @JvmField
    var lastFetchTime: Long = AppPrefs.firstOpenTime

    init {
        // The first use on a new install records the first open, so isToday() tells a new user.
        if (lastFetchTime == 0L) {
            lastFetchTime = System.currentTimeMillis()
            AppPrefs.firstOpenTime = lastFetchTime
        }
    }

    @JvmStatic
    fun setVipStatus(vipEnable: Boolean) {
        // Only a real change is saved and broadcast; setting the current status again does
        // nothing.
        if (vipEnabled != vipEnable) {
            vipEnabled = vipEnable
            AppPrefs.vipEnable = vipEnable
            val app = TheApplicationLite.instance
            // With no application instance the pref is still saved, but no broadcast is sent.
            if (app != null) {
                val intent = Intent("receiver_sub.vip")
                app.sendLocalBroadcast(intent)
            }
        }
    }

    @JvmStatic
    fun isToday(): Boolean {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. Days follow
        // the default time zone, so 23:59 and 00:01 the next day give different strings and return
        // false.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cachedDay = formatter.format(lastFetchTime)
        val currentDay = formatter.format(System.currentTimeMillis())
        return cachedDay == currentDay
    }
}
