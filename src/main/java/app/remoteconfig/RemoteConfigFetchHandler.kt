/*
 * Takes part in three stages of a remote config cycle. onComplete runs after a fetch and copies
 * the values into AppPrefs, AdManager2 and AppFlags. then(Void?) loads the activated and default
 * sources, waits for both, and continues on the manager's executor. then(Task) runs after
 * activation: it clears the pending fetch, flushes the store and passes the experiments to the ABT
 * listener. Most values are written only when they change, so repeated fetches leave unchanged
 * settings alone.
 */
package app.remoteconfig

import abt.AbtUpdateException
import accumulators.ChannelAccumulator
import ad.keys.AdKeyStorer
import android.util.Base64
import android.util.Log
import app.ad.AdManager2
import app.ad.EmailConfig
import app.billing.PremiumBilling
import app.core.Analytics
import app.prefs.AppPrefs
import com.applovin.impl.u15d6_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configclient.RemoteConfigManager2
import configstore.ConfigValues
import configstore.ParameterReader
import holders.ListHolder
import io.bidmachine.media3.exoplayer.source.ads.u1d4d_2
import app.debug.DebugFlags
import org.json.JSONArray
import org.json.JSONException
import workers.ConfigShareWorker

class RemoteConfigFetchHandler(
    private val configManager: RemoteConfigManager2
) : OnCompleteListener<Boolean?>, SuccessContinuation<Void?, Boolean?>, Continuation<ConfigValues?, Boolean> {

    override fun onComplete(task: Task<Boolean?>) {
        if (task.isSuccessful) {
            if (DebugFlags.enabled) Log.e("iplayer_lite", "firebase fetch success")
            val ad1 = configManager.getString("ad_json_and_lite")
            val ad2 = configManager.getString("ad_json_and_lite_2")
            // The keys are stored on a separate thread, so this callback returns without waiting
            // for that work.
            Thread(AdKeyStorer(ad1, ad2, 1)).start()
            val ad5 = configManager.getString("ad_json_2_and_lite")
            // The raw string is saved before it is parsed.
            AdManager2.prefs.value.putString("ad2_key", ad5)
            AdManager2.parseAdList(ad5)
            // Long value from the activated configs, falling back to the defaults, else 0
            val parameterReader = configManager.parameterReader
            val activeCache = parameterReader.activeCache
            val activeValues = ParameterReader.getContainer(activeCache)
            // getLong throws JSONException when the key is missing or not numeric. For example,
            // "abc" becomes null and the defaults are tried, while "12" is read as 12.
            val activeWindow: Long? = if (activeValues != null) {
                try {
                    activeValues.configs.getLong("update_window_and_lite")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            val updateWindow: Long
            if (activeWindow != null) {
                // The read is recorded only when the value comes from the activated set, not from
                // the defaults.
                parameterReader.onValueRead("update_window_and_lite", ParameterReader.getContainer(activeCache))
                updateWindow = activeWindow
            } else {
                val defaultValues = ParameterReader.getContainer(parameterReader.defaultsCache)
                val defaultWindow: Long? = if (defaultValues != null) {
                    try {
                        defaultValues.configs.getLong("update_window_and_lite")
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (defaultWindow != null) {
                    updateWindow = defaultWindow
                } else {
                    // If neither set holds a usable value, the miss is logged and the window falls
                    // back to 0.
                    ParameterReader.logMissingValue("update_window_and_lite", "Long")
                    updateWindow = 0L
                }
            }
            val updateLink = configManager.getString("update_link_and_lite")
            try {
                // toInt keeps the low 32 bits, so 4294967297 is stored as 1.
                AppPrefs.updateWindow = updateWindow.toInt()
                AppPrefs.updateLink = updateLink
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val channelConfig = configManager.getString("channel_ad_config")
            // An empty value skips the whole block, so the saved email config and
            // AdManager2.emailConfigs keep their previous values.
            if (channelConfig.isNotEmpty()) {
                try {
                    // Bad Base64 throws into the catch below before anything is saved. Malformed
                    // JSON fails after the decoded text is already saved, so emailConfigs is not
                    // replaced in that case.
                    val decoded = String(Base64.decode(channelConfig, Base64.DEFAULT), Charsets.UTF_8)
                    AppPrefs.emailAdConfig = decoded
                    if (DebugFlags.enabled) Log.e("iplayer_lite", "email_ad_config ---> $decoded")
                    val jsonArray = JSONArray(decoded)
                    val list = ListHolder(8)
                    val accumulator = ChannelAccumulator(10)
                    // A missing email_array or config field throws out of the loop. Threads
                    // started for earlier items keep running, but emailConfigs is not replaced.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val emailArray = jsonObject.getString("email_array")
                        val configKey = jsonObject.getString("config")
                        val configValue = configManager.getString(configKey)
                        // Items whose referenced key has an empty value are skipped entirely. Two
                        // items that both point to a non-empty k1 add two EmailConfig entries and
                        // start two threads, but only one k1 entry goes into the accumulator.
                        if (configValue.isNotEmpty()) {
                            (list.first as MutableList<Any?>).add(EmailConfig(emailArray, configKey))
                            Thread(u1d4d_2(list, configKey, configValue, 28)).start()
                            val names = accumulator.names as ArrayList<String>
                            if (!names.contains(configKey)) {
                                names.add(configKey)
                                (accumulator.entries as ArrayList<Any?>).add(ConfigEntry(configKey, configValue))
                            }
                        }
                    }
                    // Starts once, after the loop, with every distinct config key gathered.
                    Thread(ConfigShareWorker(accumulator, 22)).start()
                    // Replaced only after every item has parsed.
                    AdManager2.emailConfigs = list
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val recFeed = configManager.getString("rec_feed")
            // Only "B", in any case, selects true. An empty or any other value sets false, so a
            // missing key moves the user out of group B.
            val isGroupB = "B".equals(recFeed, ignoreCase = true)
            if (AppFlags.abTestRecFeed != isGroupB) {
                AppPrefs.recFeed = isGroupB
                AppFlags.abTestRecFeed = isGroupB
            }
            val subsAB = configManager.getString("premium_AB")
            if (subsAB.isNotEmpty()) {
                // Logged on every fetch with a non-empty value. Products are refreshed only when
                // the value differs from the saved one.
                Analytics.logEvent("Premium_lifetime_AB", subsAB)
                if (AppPrefs.subTestAB != subsAB) {
                    AppPrefs.subTestAB = subsAB
                    // Any pending refresher callback is detached before the products reload.
                    PremiumBilling.refresher?.callback = null
                    PremiumBilling.refreshProducts()
                }
            }
            val foldCA = configManager.getString("feed_change_AB")
            if (foldCA.isNotEmpty()) {
                // Any value other than "A" sets false. An empty value leaves the flag untouched
                // and is not logged.
                val isFoldA = "A".equals(foldCA, ignoreCase = true)
                if (AppFlags.feedChangeA != isFoldA) {
                    AppFlags.feedChangeA = isFoldA
                    AppPrefs.videoShowSingle = isFoldA
                }
                Analytics.logEvent("feed_change_AB", foldCA)
            }
            val lateLite = configManager.getString("nv_clickbait_lite")
            // The inequality test short-circuits, so isAllowed is consulted only for a value that
            // differs from the current one.
            if (AppFlags.clickbaitLite != lateLite && AppFlags.clickbaitCache.isAllowed(lateLite)) {
                AppPrefs.clickbaitInfo = lateLite
                AppFlags.clickbaitLite = lateLite
            }
        } else if (DebugFlags.enabled) {
            Log.e("iplayer_lite", "firebase fetch failed")
        }
    }

    /**
     * whenAllComplete finishes when both loads end, even if one fails. The combining step then
     * runs on the manager's executor.
     */
    override fun then(task: Void?): Task<Boolean?> {
        val taskA = configManager.configSource.load()
        val taskB = configManager.defaultsSource.load()
        return Tasks.whenAllComplete(taskA, taskB).continueWithTask(
            configManager.executor, u15d6_2(configManager, taskA, taskB, 9)
        )
    }

    @Throws(Exception::class)
    override fun then(task: Task<ConfigValues?>): Boolean {
        if (task.isSuccessful) {
            val store = configManager.configSource
            synchronized(store) {
                store.pendingFetch = Tasks.forResult(null)
            }
            store.store.flush()
            if (task.result != null) {
                val experiments = task.result!!.abtExperiments
                val listener = configManager.abtListener
                if (listener != null) {
                    try {
                        listener.onUpdate(RemoteConfigManager2.parseExperiments(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (ex: AbtUpdateException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            return true
        }
        return false
    }
}
