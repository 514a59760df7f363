/*
 * Bridges many unrelated callback interfaces into one class: each instance holds a target object
 * and an integer kind. Each interface method casts target to the type it expects, and where one
 * method serves several cases it switches on kind to choose the branch. The SQLite cases run all
 * their statements in one transaction that is marked successful only after every step returns, so
 * an exception rolls the whole job back. The ad revenue callbacks wrap the paid amount in an
 * AdRevenue and pass it to whatever listener the ad object holds at that moment. A target of the
 * wrong type fails at its cast with a ClassCastException.
 */
package app.core3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import app.crash.report.GuardedSection
import codec.CodecInfo
import codec.DecoderQueryException
import codec.ScoreProvider
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import functions.Transform
import googleads.GoogleAppOpenAd
import googleads.GoogleBannerAd
import googleads.GoogleInterstitialAd
import googleads.GoogleNativeAd
import googleads.GoogleRewardedAd
import googleads.GoogleRewardedInterstitialAd
import installations.InstallationToken

import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.mp4.Track

import java.io.IOException
import java.net.HttpURLConnection

import listeners.ListenerEvent
import loading.LoadData
import loading.LoadEventInfo
import maxads.MaxBannerAd
import maxads.MaxInterstitialAd
import maxads.MaxRewardedAd
import media.MediaEvent
import metrics.ClientMetricsReport
import metrics.DropReason
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import revenue.AdRevenue
import persistence.SqliteEventStorage
import player.IjkPlayerWrapper
import remoteconfig.FetchResult
import runtime.TransportTarget
import scheduling.UploadRunner
import scheduling.WorkStarter
import source.EventDispatcher
import source.SourceEventListener
import source.StoreCallback

import tv.danmaku.ijk.media.player.IMediaPlayer

private class MultiCallbackInternals(val target: Any?, val kind: Int) : GuardedSection, SuccessContinuation<Any?, Any?>,
    OnPaidEventListener, Transform,
    IMediaPlayer.OnSeekCompleteListener, ListenerEvent, ScoreProvider,
    BinarySearchSeeker.SeekTimestampConverter, MaxAdRevenueListener {

    /**
     * The dispatcher is not stored; only target and kind reach the primary constructor.
     */
    constructor(dispatcher: EventDispatcher, target: Any?, kind: Int) : this(target, kind)

    // only the load data is kept; it is delivered as kind 19
    constructor(
        dispatcher: EventDispatcher,
        loadEventInfo: LoadEventInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 19)

    /**
     * Hands the track to the extractor's modifyTrack and returns what it returns; target must be a
     * FragmentedMp4Extractor.
     */
    override fun apply(input: Any?): Any? {
        return (target as FragmentedMp4Extractor).modifyTrack(input as Track)
    }

    /**
     * Runs the storage job picked by kind: 13 builds a metrics report, 14 purges old events, 15
     * clears drop counts and stamps the upload time, and any other kind schedules uploads.
     */
    override fun execute(): Any? {
        when (kind) {
            13 -> {
                val store = target as SqliteEventStorage
                // value unused
                ClientMetricsReport.defaultValue
                val builder = com.google.firebase.messaging.u19a0_2()
                builder.а = null
                builder.ᵍ = ArrayList()
                builder.ᯇ = null
                builder.Ἦ = ""
                // The map and the builder are handed, together with the store, to the cursor
                // callback below.
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                // The query and the report building share one transaction, which the finally block
                // always ends, even when withCursor throws.
                database.beginTransaction()
                val report: ClientMetricsReport
                try {
                    // withCursor passes the drop-count rows to the callback, and its return value
                    // is cast to the report; a result of another type throws here, before the
                    // transaction is marked successful.
                    report = SqliteEventStorage.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        com.applovin.impl.u15d6_2(store, map, builder, 8)
                    ) as ClientMetricsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }

            14 -> {
                val store = target as SqliteEventStorage
                // Events older than this cutoff are purged; e.g. a clock of 1,000,000 ms and a
                // maxEventAgeMs of 100,000 give 900,000, so an event stamped 899,999 is removed
                // and one stamped 900,000 stays.
                val cutoff = store.wallClock.getTime() - store.config.maxEventAgeMs
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    // One argument array feeds both the count and the delete, so both statements
                    // use the same cutoff.
                    val args = arrayOf(cutoff.toString())
                    // Counting per transport comes before the delete so each drop can be recorded
                    // while the rows still exist; after the delete there would be nothing left to
                    // count.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count is recorded under MESSAGE_TOO_OLD; a
                            // transport with no old events yields no row and so no record.
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if recordDropped
                        // throws.
                        cursor.close()
                    }
                    // delete returns the number of removed rows, which becomes the result of this
                    // job.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            15 -> {
                // The store is reached through the runner's metricsStore, which the cast requires
                // to be a SqliteEventStorage.
                val store = (target as UploadRunner).metricsStore as SqliteEventStorage
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop table and stamping the upload time share one transaction,
                    // so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The UPDATE has no WHERE clause, so every row of global_log_event_state
                    // receives the new timestamp.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // Reached by every kind other than 13, 14 and 15: inTransaction runs
                // StoreCallback(26), its result is iterated as transport targets, and each target
                // is passed to schedule with 1 and false.
                val starter = target as WorkStarter
                for (transport in (starter.eventStore as SqliteEventStorage)
                    .inTransaction(StoreCallback(26)) as Iterable<TransportTarget>) {
                    starter.scheduler.schedule(transport, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Scores a codec for the format held as target: 1 if it reports support and 0 if not. It stays
     * -1 when the query throws DecoderQueryException, and any other exception propagates.
     */
    override fun getScore(input: Any?): Int {
        val format = target as MediaFormat
        val codecInfo = input as CodecInfo
        var score = -1
        try {
            score = if (codecInfo.supportsFormat(format)) 1 else 0
        } catch (e: DecoderQueryException) {
            // score stays -1 when the query fails
        }
        return score
    }

    /**
     * Delivers the stored payload by kind: 0 and 1 go to a PlayerListener, while 19, 20 and every
     * other kind go to a SourceEventListener, so the listener passed in must match the kind.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                listener as PlayerListener
                listener.onMetadata(target as Metadata)
            }

            1 -> {
                listener as PlayerListener
                listener.onPlaybackUpdate(target as PlaybackUpdate)
            }

            19 -> {
                listener as SourceEventListener
                listener.onLoadData(target as LoadData)
            }

            20 -> {
                listener as SourceEventListener
                listener.onDismissableDialog(target as DismissableDialog)
            }

            else -> {
                listener as SourceEventListener
                listener.onMediaEvent(target as MediaEvent)
            }
        }
    }
    /**
     * Only kinds 25, 27 and 28 report anything, and other kinds ignore the event. Revenue is
     * scaled by one million into micro units, so 0.0025 becomes 2500; toLong drops any fraction of
     * a micro unit, the currency is fixed to USD and the precision to 0.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        when (kind) {
            25 -> {
                with(target as MaxBannerAd) {
                    // The listener is read when the event fires, and through ?. a listener that is
                    // not set yet means the revenue is dropped.
                    renderListener?.onRevenue(
                        AdRevenue(
                            (maxAd.revenue * 1000000).toLong(),
                            "USD",
                            0
                        )
                    )
                }
            }

            27 -> {
                with(target as MaxInterstitialAd) {
                    renderListener?.onRevenue(
                        AdRevenue(
                            (maxAd.revenue * 1000000).toLong(),
                            "USD",
                            0
                        )
                    )
                }
            }

            28 -> {
                with(target as MaxRewardedAd) {
                    callback?.onPaid(
                        AdRevenue(
                            (maxAd.revenue * 1000000).toLong(),
                            "USD",
                            0
                        )
                    )
                }
            }
        }
    }


    /**
     * valueMicros, currency code and precision pass through unchanged; kinds 6 to 10 pick the ad
     * type, and every other kind is handled as a rewarded interstitial ad.
     */
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            6 -> {
                with(target as GoogleBannerAd) {
                    val ad = value
                    listener?.onPaid(AdRevenue(ad.valueMicros, ad.currencyCode, ad.precisionType))
                }
            }

            7 -> {
                with(target as GoogleInterstitialAd) {
                    val ad = value
                    viewListener?.onRevenue(AdRevenue(ad.valueMicros, ad.currencyCode, ad.precisionType))
                }
            }

            8 -> {
                with(target as GoogleRewardedAd) {
                    val ad = value
                    listener?.onPaid(AdRevenue(ad.valueMicros, ad.currencyCode, ad.precisionType))
                }
            }

            9 -> {
                with(target as GoogleNativeAd) {
                    val ad = value
                    renderListener?.onRevenue(
                        AdRevenue(
                            ad.valueMicros,
                            ad.currencyCode,
                            ad.precisionType
                        )
                    )
                }
            }

            10 -> {
                with(target as GoogleAppOpenAd) {
                    val ad = value
                    listener?.onPaid(AdRevenue(ad.valueMicros, ad.currencyCode, ad.precisionType))
                }
            }

            else -> {
                with(target as GoogleRewardedInterstitialAd) {
                    val ad = value
                    listener?.onPaid(AdRevenue(ad.valueMicros, ad.currencyCode, ad.precisionType))
                }
            }
        }
    }

    /**
     * A seek asked for while another was running waits in pendingSeekPosition. Here that seek is
     * started and isSeeking stays true, because a new seek is under way; with nothing pending, or
     * when seekTo throws, isSeeking is cleared.
     */
    override fun onSeekComplete(iMediaPlayer: IMediaPlayer) {
        target as IjkPlayerWrapper
        val pendingPosition = target.pendingSeekPosition
        // Only a positive position counts as pending; 0, the value written below, means none.
        if (pendingPosition > 0L) {
            try {
                target.mediaPlayer.seekTo(pendingPosition)
            } catch (e: Exception) {
                e.printStackTrace()
                target.isSeeking = false
            }
        } else {
            target.isSeeking = false
        }
        // Reset on every path so the same pending position is not started again on the next
        // completion.
        target.pendingSeekPosition = 0L
    }

    /**
     * Kind 3 ignores the incoming result and resolves to the stored FetchResult. Any other kind
     * reads the installation token, sets it as a request header on the stored connection and
     * resolves to null.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            3 -> {
                return Tasks.forResult<Any?>(target as FetchResult)
            }

            else -> {
                // HttpURLConnection rejects setRequestProperty once it is connected, so this
                // continuation has to finish before the request is sent.
                val token = (result as InstallationToken).token
                (target as HttpURLConnection).setRequestProperty(
                    "X-Goog-Firebase-Installations-Auth",
                    token
                )
                return Tasks.forResult(null)
            }
        }

    }

    /**
     * Maps a time in microseconds to a FLAC sample number for the binary search seeker, using the
     * stream metadata held as target.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}
