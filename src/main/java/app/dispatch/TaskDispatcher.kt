/*
 * Runs one of two jobs, chosen by an integer kind, on whatever thread executes it. Kind 10 marks a
 * mediation adapter as initialized and reports success through a callback. Kind 13 loads email-ad
 * entries from preferences into a fresh store on AdManager2, then checks whether an ad config is
 * ready. If it is not, it reads a bundled JSON asset and parses it into AdManager2.config. Either
 * way it posts a ReadyRunnable to the main handler and clears AdManager2.requesting, and any other
 * kind throws UnsupportedOperationException.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log

import com.quadevik.player.app.TheApplicationLite

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONArray

import app.player.ui.DispatchHolder

import app.ad.AdManager2
import app.ad.EmailConfig
import app.ad.ReadyRunnable

import app.remoteconfig.AppFlags
import app.remoteconfig.ConfigCallback

import app.prefs.AppPrefs

import ad.host.CallbackLambda

import ads.mediation.MaxAdapter2

import app.events.LocalStore

import app.debug.DebugFlags

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on [payload] and [extra].
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val adapter = payload as MaxAdapter2
                // The flag is set before the callback runs, so a later run with an
                // already-initialized adapter skips the callback.
                if (!adapter.initialized) {
                    adapter.initialized = true
                    (extra as CallbackLambda).invoke(true)
                }
            }
            13 -> {
                val context: Context = payload as Application
                val mainHandler: Handler = TheApplicationLite.mainHandler
                try {
                    val emailAdJson = AppPrefs.emailAdConfig
                    // An empty preference string skips all parsing and leaves
                    // AdManager2.emailConfigs unchanged.
                    if (emailAdJson.isNotEmpty()) {
                        val array = JSONArray(emailAdJson)
                        val store = DispatchHolder(8)
                        // The new store is assigned before any entry is added, so if parsing fails
                        // partway, the partly filled store stays in place.
                        AdManager2.emailConfigs = store
                        val length = array.length()
                        for (i in 0 until length) {
                            val item = array.getJSONObject(i)
                            // Each element needs string fields email_array and config; a missing
                            // one throws a JSONException that the catch below only prints.
                            val emailStr: String = item.getString("email_array")
                            val configName: String = item.getString("config")
                            val emailConfig = EmailConfig(emailStr, configName)
                            (store.first as MutableList<EmailConfig>).add(emailConfig)
                            val key = configName
                            // The value stored locally under the config name is passed to the
                            // store together with that name.
                            val defaultValue: String = LocalStore.read("local_email_ad", key)
                            store.cacheDecodedConfig(key, defaultValue)
                        }
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", "email_ad_config --->   email " + AppFlags.cachedConfig)
                        }
                        val concurrentHashMap = store.second as ConcurrentHashMap<*, *>
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", "email_ad_config --->   readLocal " + concurrentHashMap.keys.joinToString())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This check runs even when the email entries failed to load, because errors above
                // are only printed.
                val ready = AdManager2.ensureConfig()
                val callback = extra as ConfigCallback?
                if (ready) {
                    // The second argument is 0 when a config was already available and 1 after the
                    // asset path below.
                    mainHandler.post(ReadyRunnable(callback, 0))
                    AdManager2.requesting = false
                } else {
                    val stringBuilder = StringBuilder()
                    try {
                        // The file cad2.json is opened when a share link id is stored, otherwise
                        // cad.json.
                        val bufferedReader = BufferedReader(
                            InputStreamReader(
                                (context).assets.open(
                                    if (AppPrefs.shareLinkId.isNotEmpty()) "config/cad2.json" else "config/cad.json"
                                )
                            )
                        )
                        // Reads lines until the first empty line or the end of the file
                        while (true) {
                            val readLine: String? = bufferedReader.readLine()
                            if (!readLine.isNullOrEmpty()) {
                                stringBuilder.append(readLine)
                            }
                            // An empty line ends reading just as end of file does, so anything
                            // after the first blank line is ignored.
                            if (readLine.isNullOrEmpty()) {
                                bufferedReader.close()
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This is an empty string if the asset could not be opened or read.
                    val json: String = stringBuilder.toString()
                    val configFromJson = AdManager2.parseConfig(json)
                    // A null parse result keeps the existing config, and the callback is still
                    // posted.
                    if (configFromJson != null) {
                        AdManager2.config = configFromJson
                    }
                    mainHandler.post(ReadyRunnable(callback, 1))
                    AdManager2.requesting = false
                }
            }
            else -> throw UnsupportedOperationException("library internals, see TaskDispatcherInternals.kt")
        }
    }
}
