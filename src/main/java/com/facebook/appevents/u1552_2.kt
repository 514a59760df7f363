package com.facebook.appevents

import android.util.Log
import app.debug.DebugFlags
import app.hosts.HostConfig
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.UUID

/**
 * The program's event reporter: a log id per event, and the event posted to /v1/app/events on the
 * hosts of its platform. The flag passed with an event is not used here.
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
}
