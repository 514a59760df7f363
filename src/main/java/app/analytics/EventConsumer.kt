/*
 * Bundles several event-pipeline callbacks in one class, where the kind fixed on each shared
 * companion instance selects what accept does. SCHEDULE_SEND fetches pending records on the io
 * scheduler and keeps only non-empty lists through test(). It then hands them on the main thread
 * to UPLOAD_EVENTS, which posts them with OkHttp. The other kinds log a Throwable in debug builds,
 * do nothing, or clear the event table.
 */
package app.analytics

import android.util.Log
import androidx.recyclerview.widget.u1d4d_2
import com.quadevik.player.app.db.DatabaseHolder
import app.debug.DebugFlags
import app.events.EventRecord
import com.facebook.u1b05_2
import com.quadevik.player.app.TheApplicationLite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class EventConsumer(val kind: Int) : Consumer<Any>, Predicate<Any> {

    override fun accept(o: Any) {
        when (kind) {
            KIND_NO_OP -> { }
            // The logging kinds cast their argument to Throwable, so they fit only as error
            // consumers; passing a success value throws ClassCastException.
            KIND_ADD_LOG -> {
                val throwable = o as Throwable
                if (DebugFlags.DEBUG) {
                    Log.e("iplayer_lite", "add tba event failed ${throwable.message}")
                }
            }
            KIND_REMOVE_LOG -> {
                val throwable = o as Throwable
                if (DebugFlags.DEBUG) {
                    Log.e("iplayer_lite", "移除 tba event failed ${throwable.message}")
                }
            }
            KIND_UPLOAD -> {
                val events = o as List<*>
                if (events.isNotEmpty()) {
                    // Every element is assumed to be an EventRecord; the first one's timestamp
                    // goes to the response callback along with the list and 5.
                    val first = events.first() as EventRecord
                    val timestamp = first.timestamp
                    val record = Request.Builder().apply {
                        url(DebugFlags.sessionId)
                        // The body is the list's toString(), which wraps each element's toString()
                        // in brackets, separated by ", ".
                        post(events.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    }
                    val request = record.build()
                    (AnalyticsPayloads.apiClient.value as OkHttpClient)
                        .newCall(request)
                        .enqueue(u1d4d_2(timestamp, events, 5))
                }
            }
            KIND_LOG_UPLOAD_FAIL -> {
                val throwable = o as Throwable
                if (DebugFlags.DEBUG) {
                    Log.e("iplayer_lite", "tba upload failed->${throwable.message}")
                }
            }
            KIND_RETRY_CHECK -> {
                // test() is shared by every instance, so this filter drops empty lists
                Single.fromCallable(u1b05_2(4))
                    .filter(REMOVE_ERROR_LOG)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UPLOAD_EVENTS, UPLOAD_ERROR_LOG)
            }
            KIND_IGNORE -> { }
            KIND_DB_CLEANUP -> {
                val ctx = TheApplicationLite.instance
                // Does nothing when getDatabase() returns null or gives no DAO.
                DatabaseHolder.getDatabase()?.customEventDao()?.clearAll()
            }
            else -> {
                val throwable = o as Throwable
                if (DebugFlags.DEBUG) {
                    Log.e("iplayer_lite", "移除 tba event failed ${throwable.message}")
                }
            }
        }
    }

    override fun test(o: Any): Boolean {
        // Any non-List argument throws ClassCastException instead of returning false.
        val list = o as List<*>
        return list.isNotEmpty()
    }

    companion object {
        private const val KIND_NO_OP = 0
        private const val KIND_ADD_LOG = 1
        private const val KIND_REMOVE_LOG = 2
        private const val KIND_UPLOAD = 3
        private const val KIND_LOG_UPLOAD_FAIL = 4
        private const val KIND_RETRY_CHECK = 5
        private const val KIND_IGNORE = 6
        private const val KIND_DB_CLEANUP = 7
        /**
         * Kind 8 has no branch of its own and reaches else, which logs the same removal message as
         * kind 2.
         */
        private const val KIND_DELETE_LOG = 8

        val NO_OP: EventConsumer = EventConsumer(KIND_NO_OP)
        val ADD_ERROR_LOG: EventConsumer = EventConsumer(KIND_ADD_LOG)
        val REMOVE_ERROR_LOG: EventConsumer = EventConsumer(KIND_REMOVE_LOG)
        val UPLOAD_EVENTS: EventConsumer = EventConsumer(KIND_UPLOAD)
        val UPLOAD_ERROR_LOG: EventConsumer = EventConsumer(KIND_LOG_UPLOAD_FAIL)
        val SCHEDULE_SEND: EventConsumer = EventConsumer(KIND_RETRY_CHECK)
        val IGNORE_ERROR: EventConsumer = EventConsumer(KIND_IGNORE)
        val CLEAR_DATABASE: EventConsumer = EventConsumer(KIND_DB_CLEANUP)
        val DELETE_ERROR_LOG: EventConsumer = EventConsumer(KIND_DELETE_LOG)
    }
}
