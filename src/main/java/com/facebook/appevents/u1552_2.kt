package com.facebook.appevents

import adcallbacks.AdValue
import android.util.Log
import app.core.Analytics
import app.debug.DebugFlags
import app.hosts.HostConfig
import app.player.AdRequest2
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.UUID

/**
 * The program's event reporter: a log id per event, and the event posted to /v1/app/events on the
 * hosts of its platform (the flag passed with an event is not used here); and the revenue of a
 * paid ad event logged under the placement it was shown for.
 */
object u1552_2 {
    @JvmStatic fun ᦠ(): String = UUID.randomUUID().toString()

    @JvmStatic fun ᖻ(event: JSONObject) {
        if (DebugFlags.debug) Log.i("iplayer_lite", "event $event")
    }

    @JvmStatic fun ᣦ(body: String, platform: String, flag: Boolean) {
        HostConfig.hostsFor(platform).newRequest("/v1/app/events")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /** A play started from the share-receive page (ᚠ) or from anywhere else (ջ), posted as an event of [request]'s platform. */
    @JvmStatic fun ᚠ(request: AdRequest2) = reportPlay("play_video_sr", request)

    @JvmStatic fun ջ(request: AdRequest2) = reportPlay("play_video", request)

    private fun reportPlay(type: String, request: AdRequest2) {
        val event = JSONObject().put("event_type", type).put("uid", request.ownerId).put("channel_id", request.channelId)
            .put("link_id", request.linkId).put("file_id", request.fileId).put("log_id", ᦠ())
        ᖻ(event)
        ᣦ(event.toString(), request.platform, false)
    }

    fun ມ(value: AdValue, request: AdRequest2) {
        Analytics.logEvent("ad_revenue_and", mapOf("placement" to request.placement, "value" to value.amount, "currency" to value.currencyCode))
    }
}
