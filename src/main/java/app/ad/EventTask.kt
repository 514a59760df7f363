/*
 * Packs several RxJava roles into one class and picks its behaviour by kind. As a Consumer it logs
 * add and remove outcomes, ignores errors, schedules loading of stored events and uploads them; as
 * a Function it groups events by platform; as a Predicate it filters. The companion holds one
 * shared instance per kind, and the schedule task chains into NON_EMPTY_LIST_FILTER and
 * UPLOAD_EVENTS_TASK. Stored events are loaded on the io scheduler, uploads start from the main
 * thread, and each batch's POST runs on io again.
 */
package app.ad

import android.util.Log

import com.quadevik.player.app.db.AppDatabase


import callbacks.CallbackRouter
import app.debug.DebugFlags
import events.CustomEvent
import app.hosts.HostConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import mapping.BodyMapper
import requests.PostRequest
import uploads.BatchCallback
import uploadsteps.UploadCallbacks

/**
 * kind selects the branch in accept and test, while apply ignores it. A kind with no accept
 * branch, such as 2 or 3, does nothing when used as a consumer.
 */
class EventTask(@JvmField val kind: Int) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {

    override fun accept(param: Any) {
        when (kind) {
            0 -> {
                val msg = "add custom event success"
                if (DebugFlags.enabled) {
                    Log.i("iplayer_lite", msg)
                }
            }
            1 -> {
                // Kinds 1 and 8 expect the Throwable from an error callback; any other param type
                // throws ClassCastException.
                val e = param as Throwable
                val errorMsg = "add custom event failed ${e.message}"
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", errorMsg)
                }
            }
            4 -> { // UPLOAD_EVENTS_TASK
                val events = param as List<PlatformEventBatch>
                for (oneItem in events) {
                    // Each platform gets its own client, so one batch per platform means one POST
                    // per platform.
                    val client = HostConfig.clientFor(oneItem.platform)
                    val body: String = oneItem.data.toString()
                    val callback = BatchCallback(oneItem, 8)
                    val request = PostRequest(1, client, callback)
                    // Posts the batch on the io scheduler and delivers the result on the main thread.
                    Single.fromCallable(com.facebook.u1b05_2(3))
                        .map(UploadCallbacks.REQUEST_MAPPER)
                        .map(BodyMapper(body, 2))
                        .map(UploadCallbacks.RESULT_MAPPER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackRouter(request, 28), UploadCallbacks.ERROR_CONSUMER)
                }
            }
            5 -> { // ERROR_IGNORING_CONSUMER
                // Ignore errors.
            }
            6 -> { // SCHEDULE_DELAY_TASK
                // Empty event lists are dropped here, so UPLOAD_EVENTS_TASK never gets an empty
                // list from this chain.
                // Loads the events on the io scheduler and hands non-empty lists to UPLOAD_EVENTS_TASK on the main thread.
                Single.fromCallable(com.facebook.u1b05_2(5))
                    .filter(NON_EMPTY_LIST_FILTER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UPLOAD_EVENTS_TASK, ERROR_IGNORING_CONSUMER)
            }
            7 -> { // REMOVE_SUCCESS_LOGGER
                val database: AppDatabase? = com.quadevik.player.app.db.DatabaseHolder.getDatabase()
                // A missing database or DAO gives a count of 0 rather than a failure.
                val count = database?.customEventDao()?.count() ?: 0L
                val finishMsg = "移除 custom event success count : $count"
                if (DebugFlags.enabled) {
                    Log.i("iplayer_lite", finishMsg)
                }
            }
            8 -> { // REMOVE_FAILURE_LOGGER
                val e = param as Throwable
                val errorMsg = "移除 custom event failed ${e.message}"
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", errorMsg)
                }
            }
            else -> {}
        }
    }

    override fun apply(input: Any): Any {
        val instanceInfo = input as List<CustomEvent>
        // An empty input returns an empty batch list before any timestamp is read, so first() is
        // never called on an empty list.
        if (instanceInfo.isEmpty()) {
            return emptyList<PlatformEventBatch>()
        }
        // Every batch shares the first event's timestamp, even when later events carry different
        // ones.
        val timestamp = instanceInfo.first().timestamp
        // LinkedHashMap keeps platforms in first-seen order: events A(p1), B(p2), C(p1) become
        // batch p1=[A, C] followed by batch p2=[B].
        val eGroupByClientId = LinkedHashMap<String, MutableList<Any>>()
        for (i in instanceInfo) {
            val key = i.platform
            // 向指定 key 添加
            val rList = eGroupByClientId.getOrPut(key, { mutableListOf() })
            rList.add(i)
        }
        var result = ArrayList<PlatformEventBatch>()
        for (mapEntry in eGroupByClientId) {
            result.add(PlatformEventBatch(timestamp, mapEntry.key, mapEntry.value))
        }
        return result
    }

    override fun test(input: Any): Boolean {
        // Kind 2 passes non-empty lists. Every other kind, the ZERO_* filters included, passes
        // only a Long equal to 0 and throws ClassCastException on any other input.
        return when(kind) {
            2 -> { // NON_EMPTY_LIST_FILTER
                val list = input as List<Any>
                list.isNotEmpty()
            }
            else -> (input as Long) == 0L
        }
    }

    companion object {
        @JvmField val ADD_SUCCESS_LOGGER = EventTask(0)
        @JvmField val ADD_FAILURE_LOGGER = EventTask(1)
        @JvmField val NON_EMPTY_LIST_FILTER = EventTask(2)
        @JvmField val ZERO_ID_FILTER = EventTask(3)
        @JvmField val UPLOAD_EVENTS_TASK = EventTask(4)
        @JvmField val ERROR_IGNORING_CONSUMER = EventTask(5)
        @JvmField val SCHEDULE_DELAY_TASK = EventTask(6)
        @JvmField val REMOVE_SUCCESS_LOGGER = EventTask(7)
        @JvmField val REMOVE_FAILURE_LOGGER = EventTask(8)

        /**
         * Kinds 9 and 10, like 3, only act as predicates through the Long-equals-zero branch.
         */
        @JvmField val ZERO_COUNT_FILTER = EventTask(9)
        @JvmField val ZERO_TIME_FILTER = EventTask(10)
    }
}
