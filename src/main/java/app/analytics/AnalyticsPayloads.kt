/*
 * Builds analytics event JSON and queues it for background handling. Every builder starts from
 * buildCommonParams, which adds device, locale, app and remote-flag fields plus a persistent
 * distinct id, then nests its own event object under a single key. enqueueEvent serializes the
 * result and runs it on the io scheduler, only logging failures. While no user id is cached, the
 * install path also saves a readable copy in AppPrefs. All builders need
 * TheApplicationLite.instance to be set, because buildCommonParams dereferences it with !!.
 */
package app.analytics

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import app.core.Analytics
import app.core.ChannelViewHolder
import app.core.getAndroidId
import app.core.getNetworkType2
import app.hosts.HostConfig
import app.prefs.AppPrefs
import app.remoteconfig.AppFlags
import com.quadevik.player.app.TheApplicationLite
import com.ironsource.mediationsdk.u1d4d_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

object AnalyticsPayloads {
    /**
     * Built on first access; the upload code in EventConsumer casts its value to OkHttpClient, so
     * the factory must yield one.
     */
    val apiClient = lazy(u1d4d_2(20))

    /**
     * Returns the common parameters with the install fields nested under one key; it queues
     * nothing, sendInstallInfo does that.
     */
    fun buildInstallPayload(info: InstallInfo): JSONObject {
        val root = buildCommonParams()
        root.put("camilla", JSONObject().apply {
            put("osier", "build/${Build.ID}")
            put("foxy", info.referrer)
            put("booty", info.version)
            val ctx = TheApplicationLite.instance
            put("estrogen", WebSettings.getDefaultUserAgent(ctx))
            put("unital", "jenkins")
            put("alhambra", info.clickTime)
            put("quirky", info.beginTime)
            put("moot", info.clickServerTime)
            put("tanaka", info.beginServerTime)
            put("perforce", info.installTime)
            put("goddard", info.updateTime)
        })
        return root
    }

    fun sendBacklogEvent(info: AdCacheEntry) {
        val root = buildCommonParams()
        root.put("backlog", JSONObject().apply {
            put("putrid", info.eventName)
            put("female", info.adId)
            put("acetate", info.placement)
            put("propel", info.position)
            put("madcap", info.sessionId)
            put("pervert", info.durationMs)
            put("slurry", info.source)
            put("omega", info.networkType)
            put("gnaw", info.retryCount)
        })
        enqueueEvent(root)
    }

    /**
     * Queues the JSON exactly as given; unlike the builders it adds no common parameters.
     */
    fun send(jsonEvent: JSONObject) = enqueueEvent(jsonEvent)

    fun enqueueEvent(jsonEvent: JSONObject) {
        // Runs on the io scheduler and discards the subscription, so the call returns at once;
        // success is ignored and errors are logged only when DebugFlags.DEBUG is on.
        Single.fromCallable(JsonEventCallable(jsonEvent.toString(), 0))
            .subscribeOn(Schedulers.io())
            .subscribe(EventConsumer.NO_OP, EventConsumer.ADD_ERROR_LOG)
    }

    fun buildCommonParams(): JSONObject {
        val ctx = TheApplicationLite.instance!!

        val root = JSONObject()
        root.put("storage", System.currentTimeMillis())
        root.put("hostess", "generic")
        root.put("choke", Locale.getDefault().country)
        // Integer division truncates toward zero: a 19800000 ms offset (UTC+5:30) gives 5, and
        // -12600000 ms (UTC-3:30) gives -3.
        root.put("witty", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000)
        root.put("aides", Build.VERSION.RELEASE)
        root.put("suspect", "com.lite.tera.iplayerbox")
        root.put("hadrian", Analytics.getAppChannel(ctx))
        root.put("isabel", getAndroidId(TheApplicationLite.instance))
        root.put("apse", ChannelViewHolder.advertisingId)
        root.put("swell", Build.MODEL)
        root.put("harden", getNetworkType2(TheApplicationLite.instance))
        // A fresh UUID on every call, unlike the distinct id below, which is kept across calls.
        root.put("markham", UUID.randomUUID().toString())
        root.put("joaquin", Build.MANUFACTURER)
        root.put("decedent", Locale.getDefault().toString())

        var did = AppPrefs.distinctId
        // The first call with an empty stored id creates and persists one; later calls reuse it.
        if (did.length <= 0) {
            did = UUID.randomUUID().toString()
            AppPrefs.distinctId = did
        }
        root.put("whatnot", did)
        root.put("clyde", Build.BRAND)
        root.put("freight", Analytics.getCarrier(ctx))

        root.put("dairy", JSONObject().apply {
            put("iplayer_uid", AppFlags.cachedRegion)
            put("iplayer_email", AppFlags.cachedUserId)
            put("iplayer_user", if (AppFlags.isToday()) "new" else "old")
            put("iplayer_linkid", AppFlags.cachedPackage)
            put("iplayer_resource", AppFlags.cachedToken)
            // Android's JSONObject.put drops the key when the value is null, so platform is absent
            // when remoteHostSetting is null, and channel_platform is added only when it is
            // non-empty.
            put("platform", HostConfig.remoteHostSetting)
            put("compression_switch", 1)
            put("iplayer_recently_email", AppFlags.cachedConfig)
            if (HostConfig.remoteHostSetting?.isNotEmpty() == true) {
                put("channel_platform", HostConfig.remoteHostSetting)
            }
        })
        return root
    }

    /** A paid ad event's revenue, queued like any other event. */
    fun sendInstallInfo(info: revenue.RevenuePayload) {
        // Overload of the install variant, chosen by parameter type; it writes nothing to
        // AppPrefs.
        val root = buildCommonParams()
        root.put("revenue", JSONObject().apply {
            put("value", info.campaignName); put("currency", info.partner); put("source", info.sourceName)
            put("network", info.network); put("unit", info.adUnitId); put("format", info.format)
            put("name", info.adUnitName); put("precision", info.precision); put("sdk", info.sdkVersion)
        })
        enqueueEvent(root)
    }

    fun sendInstallInfo(info: InstallInfo) {
        // TextUtils.isEmpty treats null and an empty string alike, so the copy is saved whenever
        // no user id is cached, overwriting any earlier copy.
        if (TextUtils.isEmpty(AppFlags.cachedUserId)) {
            val mini = JSONObject()
            mini.put("referrer", info.referrer)
            mini.put("version", info.version)
            mini.put("clickTime", info.clickTime)
            mini.put("beginTime", info.beginTime)
            mini.put("clickServerTime", info.clickServerTime)
            mini.put("beginServerTime", info.beginServerTime)
            mini.put("installTime", info.installTime)
            mini.put("updateTime", info.updateTime)
            AppPrefs.installInfo = mini.toString()
        }
        // Queued on every call, whether or not the copy was saved.
        val payload = buildInstallPayload(info)
        enqueueEvent(payload)
    }
}
