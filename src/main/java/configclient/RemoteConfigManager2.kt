package configclient

import android.content.Context
import app.remoteconfig.RemoteConfigFetchHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lite.tera.iplayerbox.R
import configstore.ConfigCache
import configstore.ConfigFile
import configstore.ConfigValues
import configstore.ParameterReader
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The remote-config client. The service can't be had, so a fetch reads the settings file that ships
 * with the app (res/raw/remote_config_defaults.json); activation copies the fetched values into the
 * activated store that [getString] reads.
 */
class RemoteConfigManager2(private val context: Context) {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
    /** The fetched values, waiting for activation. */
    @JvmField
    val configSource = ConfigCache(executor, ConfigFile(File(context.filesDir, "remote_config_fetched.json")))
    /** The activated values, which [getString] reads before the defaults. */
    @JvmField
    val defaultsSource = ConfigCache(executor, ConfigFile(File(context.filesDir, "remote_config_activated.json")))
    @JvmField
    val parameterReader = ParameterReader(defaultsSource, ConfigCache(executor, ConfigFile(File(context.filesDir, "remote_config_defaults.json"))))
    @JvmField
    var abtListener: AbtListener? = null

    fun fetch(): Task<Boolean?> = Tasks.call(executor) {
        val text = context.resources.openRawResource(R.raw.remote_config_defaults).bufferedReader().use { it.readText() }
        ConfigValues(JSONObject(text))
    }.onSuccessTask(executor) { configSource.put(it!!) }.onSuccessTask(executor) { Tasks.forResult(true) }

    fun activate(): Task<Boolean?> = RemoteConfigFetchHandler(this).then(null as Void?)

    fun fetchAndActivate(): Task<Boolean?> = fetch().onSuccessTask(executor) { activate() }

    fun getString(key: String): String = parameterReader.getString(key)

    /** Receives the experiments that came with newly activated values. */
    interface AbtListener {
        fun onUpdate(experiments: List<Map<String, String>>)
    }

    companion object {
        @JvmStatic
        fun parseExperiments(experiments: JSONArray): List<Map<String, String>> =
            (0 until experiments.length()).map { i ->
                val obj = experiments.getJSONObject(i)
                obj.keys().asSequence().associateWith { obj.getString(it) }
            }
    }
}
