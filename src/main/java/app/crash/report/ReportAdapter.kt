package app.crash.report

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import coil.memory.MemoryCache
import com.google.android.gms.internal.play_billing.zzay
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgt
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.quadevik.player.ad.CustomRenderActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import app.player.ui.ImageFetcher
import app.player.ui.FetchOptions
import consumer.ValueConsumer
import flow.FlowSource
import flow.FlowCollector
import flow.CountingCollector
import callback.ConsumerCallback
import buffer.CacheTrimmer
import buffer.CacheBuffer
import app.bitmapcache.MemoryCacheSink
import app.bitmapcache.BitmapCache
import app.bitmapcache.CacheValue
import app.bitmapcache.MemoryCacheStore
import app.bitmapcache.CacheEvictionListener
import countdown.CountdownHolder
import ads.AdUnit
import lambdas.Callback2
import intrinsics.CoroutineSingletons
import continuation.ContinuationCallback
import settings.AppSettings
import crash.CrashSettingsHolder
import crash.TaskDispatcher
import target.ImageTarget
import errors.ErrorHolder
import markers.FileMarkerStore
import result.ImageResult
import app.lite.viewbind.BitmapSizer
import lru.LruMemoryCache
import galois.GenericGalois
import galois.GenericPoly
import helpers.InlineClassHelper
import transport.BillingInitializer
import destination.BillingConfig
import encoding.ProtoSerializer

class ReportAdapter(@JvmField var first: Any?, @JvmField var second: Any?) :
    ImageFetcher,
    ValueConsumer,
    FlowSource,
    ConsumerCallback,
    CacheTrimmer,
    MemoryCacheSink,
    SuccessContinuation<Any?, Void?> {
    @Override
    override fun accept(t: Any) {
        val sec = t as Long
        val activity = first as CustomRenderActivity

        activity.binding.countdownText.text = "${sec}s"
        activity.binding.vCountDown.visibility = if(sec<=0) View.GONE else View.VISIBLE
        // At zero the countdown is hidden and the close button is shown on the right when
        // closePosition is 0, otherwise on the left.
        if (sec<=0) {
            if(((second as CountdownHolder).first as AdUnit).closePosition==0)
                activity.binding.ivCloseRight.visibility = View.VISIBLE
            else
                activity.binding.ivCloseLeft.visibility = View.VISIBLE
        }
    }

    @Override
    override fun collect(
        receiver: FlowCollector,
        callback: ContinuationCallback,
    ): Any? {
        val what = Ref.BooleanRef()
        val value = first as FlowSource
        val data2 = second as Callback2
        val obj =
            value.collect(CountingCollector(what, receiver, data2), callback)

        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; any other
        // result completes with Unit.
        return if (obj === CoroutineSingletons.COROUTINE_SUSPENDED) obj else kotlin.Unit
    }

    @Override
    override fun then(appSettings: Any?): Task<Void?> =
        if (appSettings as AppSettings? == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null,
            )
            Tasks.forResult<Void?>(null)
        } else {
            val holder = second as CrashSettingsHolder
            // The returned task completes only after both the dispatch and the submitted fetch
            // have finished.
            Tasks.whenAll(
                TaskDispatcher.dispatch(holder.settings),
                holder.settings.fetcher.submit(first as ExecutorService, null),
            )
        }

    @Override
    override fun get(key: MemoryCache.Key): BitmapCache? {
        val value =
            (this.second as MemoryCacheStore).get(key) as CacheValue?
        return if (value!=null) BitmapCache(value.bitmap, value.extras) else null
    }

    /**
     * A null event is ignored, and any failure while building or sending is logged, never thrown.
     */
    fun logEvent(eventDetails: zzga?) {
        if (eventDetails == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(first as zzgu)
            builder.zzl(eventDetails)
            (this.second as com.moloco.sdk.internal.u1d4d_2).ᔢ(builder.zzf() as zzhe)
        } catch (th: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th)
        }
    }

    @Throws(IOException::class)
    fun openAtomicFile(): AtomicFileWriter {
        val file = first as File

        // Keep the current file as backup while the new one is written.
        if (file.exists()) {
            val file2 = second as File
            // If a backup already exists, it stays as the good copy and the current file, which
            // may be half written, is deleted.
            if (!file2.exists()) {
                if (!file.renameTo(file2)) {
                    AdCacheEntry.warn("AtomicFile", "Couldn't rename file $file to backup file $file2")
                }
            } else {
                file.delete()
            }
        }

        return try {
            AtomicFileWriter(file)
        } catch (e: FileNotFoundException) {
            // Try again after creating parents.
            val parent = file.parentFile
            // Parents are created only once. If that fails, or the second open still fails, the
            // error is raised as an IOException.
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create $file", e)
            }
            try {
                AtomicFileWriter(file)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $file", e2)
            }
        }
    }

    fun logEventWithCode(
        eventDetails: zzga?,
        errorCode: Int,
    ) {
        try {
            val builder = (first as zzgu).zzi() as zzgt
            builder.zzl(errorCode)
            // The stored base details are replaced by a copy that carries errorCode, so every
            // later event from this adapter also carries it.
            first = builder.zzf() as zzgu
            logEvent(eventDetails)
        } catch (th: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th)
        }
    }

    @Override
    override fun onBitmapLoaded(
        bitmap: Bitmap?,
        callback: ImageTarget,
    ) {
        val error = (this.second as ErrorHolder).second

        // When an error is stored, the loaded bitmap is still handed to onError before the error
        // is rethrown. With no error, nothing happens.
        if (error!=null) {
            if (bitmap != null)
                callback.onError(bitmap)
            throw error
        }
    }

    fun logEventDetail(eventDetails: zzge?) {
        if (eventDetails == null) {
            return
        }
        try {
            val builder = zzhe.zzy()
            builder.zzn(first as zzgu)
            builder.zzm(eventDetails);
            (this.second as com.moloco.sdk.internal.u1d4d_2).ᔢ(builder.zzf() as zzhe)
        } catch (th: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th)
        }
    }

    fun createMarkerFile() {
        val sessionId = first as String
        try {
            val file = (this.second as FileMarkerStore).directory as File
            // createNewFile returns false when the marker already exists, and that is not treated
            // as an error. Only an IOException is logged.
            File(file, sessionId).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(sessionId), e)
        }
    }

    @Override
    @Throws(IOException::class)
    override fun fetch(
        uri: Uri,
        options: FetchOptions,
    ): Any? {
        val result = (this.first as ImageFetcher).fetch(uri, options) as ImageResult
        var value = (this.second as List<*>?)
        // The result is copied only when the list is non-null and non-empty. Otherwise the fetched
        // result is returned as is.
        return if (value!=null && !(value as List<*>).isEmpty()) result.copy(value) else result
    }

    @Override
    override fun put(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        metadata: Map<*, *>,
    ) {
        val size = BitmapSizer.size(bitmap)
        val max = (this.second as MemoryCacheStore).maxSize()
        // A bitmap larger than the whole cache is never stored. Any older entry under the same key
        // is removed so it is not served, and the listener is told the bitmap was evicted.
        if (size <= max) {
            (this.second as MemoryCacheStore).put(key, CacheValue(bitmap, metadata, size))
        } else {
            (this.second as MemoryCacheStore).remove(key)
            (this.first as CacheEvictionListener).onEvict(key, bitmap, metadata, size)
        }
    }

    @Override
    override fun onTrimMemory(level: Int) {
        val os = second as LruMemoryCache

        // Platform trim levels: 40 and above (background or worse) empties the cache. Levels 10 to
        // 19 (running low) halve it, for example from 100 to 50. Every other level leaves it
        // untouched.
        if (level >= 40) {
            os.evictAll()
        } else if (10 <= level && level < 20) {
            os.trimToSize(os.size() / 2)
        }
    }

    @Override
    override fun reset() {
        val cb = first as CacheBuffer
        // count is updated while holding the buffer's lock, so it matches items at that moment for
        // other code that locks on the same buffer.
        synchronized(cb) { cb.count = cb.items.size }
    }

    // Appends the Reed-Solomon error correction codewords after the data part of received.
    fun solveErrors(
        errorCorrectionCodewords: Int,
        received: IntArray,
    ) {
        // received must hold at least one data value followed by errorCorrectionCodewords check
        // slots, which this method overwrites.
        if (errorCorrectionCodewords == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = received.size - errorCorrectionCodewords
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        @Suppress("UNCHECKED_CAST")
        val generators =
            second as ArrayList<GenericPoly>
        val cachedCount = generators.size
        val gf = first as GenericGalois
        // Generators are cached by degree, so the list grows only up to the degree asked for, and
        // later calls with a smaller count reuse the cached entries.
        if (errorCorrectionCodewords >= cachedCount) {
            var lastGenerator = InlineClassHelper.getFromEnd(1, generators) as GenericPoly

            var degree = generators.size
            while (degree <= errorCorrectionCodewords) {
                // Each step multiplies the last generator by (x + a^(degree-1+offset)). In
                // GF(2^n), addition and subtraction are both xor, so the factor is written [1,
                // exp[...]].
                var factor =
                    intArrayOf(
                        1,
                        gf.exp[(degree - 1) + gf.offset],
                    )
                if (factor[0] == 0) {
                    var i = 1
                    while (i < 2 && factor[i] == 0) {
                        i++
                    }
                    factor = if (i == 2) {
                        intArrayOf(0)
                    } else {
                        factor.copyOfRange(i, 2)
                    }
                }
                val polyField = lastGenerator.field
                if (polyField != gf) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                lastGenerator = if (coefficients[0] == 0 || factor[0] == 0) {
                    polyField.zero
                } else {
                    val coefficientsLength = coefficients.size
                    val factorLength = factor.size
                    val product = IntArray((coefficientsLength + factorLength) - 1)

                    // Schoolbook polynomial product. Coefficients run from highest degree first,
                    // and terms of equal degree combine with xor.
                    for (i in 0..<coefficientsLength) {
                        val coefficient = coefficients[i]
                        for (j in 0..<factorLength) {
                            product[i + j] = product[i + j] xor
                                polyField.multiply(coefficient, factor[j])
                        }
                    }
                    GenericPoly(polyField, product)
                }
                generators.add(lastGenerator)
                degree++
            }
        }
        val generator = generators[errorCorrectionCodewords]
        // Only the data part is encoded. Leading zero coefficients are stripped next so that the
        // first coefficient gives the true degree.
        var infoCoefficients = received.copyOf(dataBytes)

        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            infoCoefficients = if (firstNonZero == dataBytes) {
                intArrayOf(0)
            } else {
                infoCoefficients.copyOfRange(firstNonZero, dataBytes)
            }
        }

        if (errorCorrectionCodewords < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // Appending errorCorrectionCodewords zero slots multiplies the data polynomial by
        // x^errorCorrectionCodewords. Dividing that by the generator leaves the check codewords as
        // the remainder.
        val shifted = IntArray(infoLength + errorCorrectionCodewords)

        for (i in 0 until infoLength) {
            shifted[i] = gf.multiply(infoCoefficients[i], 1)
        }
        var remainder = GenericPoly(gf, shifted)
        if (gf != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val bits = generator.coefficients
        if (bits[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.degree()

        val coefficient = bits[(bits.size - 1) - generatorDegree]
        if (coefficient == 0) {
            throw ArithmeticException()
        }
        val logValue = gf.log[coefficient]
        // The inverse is taken from the log and exp tables, a^-k = a^(size-1-k), so no division is
        // needed inside the loop.
        val inverseCoefficient = gf.exp[(gf.size - logValue) - 1]

        val zero: GenericPoly = gf.zero
        var quotient: GenericPoly = zero

        // Polynomial long division. Each pass cancels the remainder's leading term, and it stops
        // once the remainder's degree is below the generator's.
        while (remainder.degree() >= generator.degree()) {
            val bits2 = remainder.coefficients

            if (bits2[0] == 0) {
                break
            }
            val degreeDifference = remainder.degree() - generator.degree()
            val remainderDegree = remainder.degree()
            // scale is the remainder's leading coefficient divided by the generator's leading
            // coefficient. Adding scale·x^degreeDifference·generator then zeroes that leading
            // term.
            val scale = gf.multiply(bits2[(bits2.size - 1) - remainderDegree], inverseCoefficient)

            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.field
            val term: GenericPoly =
                if (scale == 0) {
                    generatorField.zero
                } else {
                    val termCoefficients = IntArray(bits.size + degreeDifference)
                    for (i in bits.indices) {
                        termCoefficients[i] = generatorField.multiply(bits[i], scale)
                    }
                    GenericPoly(generatorField, termCoefficients)
                }

            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GenericPoly =
                if (scale == 0) {
                    zero
                } else {
                    val monomialCoefficients = IntArray(degreeDifference + 1)
                    monomialCoefficients[0] = scale
                    GenericPoly(gf, monomialCoefficients)
                }

            quotient = quotient.add(monomial)
            remainder = remainder.add(term)
        }
        val bits4 = arrayOf(quotient, remainder)[1].coefficients
        // The remainder can have fewer coefficients than there are check slots, so the gap is
        // zero-filled first. Example: with 10 check codewords and a remainder of 8 coefficients,
        // received[dataBytes] and received[dataBytes+1] become 0 and the remainder is copied from
        // dataBytes+2.
        val length = errorCorrectionCodewords - bits4.size
        for (i6 in 0..<length) {
            received[dataBytes + i6] = 0
        }
        System.arraycopy(bits4, 0, received, dataBytes + length, bits4.size)
    }

    constructor() : this(HashMap<Any, Any>(), null)

    constructor(gf: GenericGalois) : this(
        gf,
        ArrayList<GenericPoly>().apply {
            // The cache starts with the degree-0 generator 1, which is what the growth loop in
            // solveErrors extends.
            add(GenericPoly(gf, intArrayOf(1)))
        },
    )

    /**
     * Transport setup errors are caught and recorded on the logger, so construction never fails
     * because of logging.
     */
    constructor(context: Context, eventDetails: zzgu) : this(null, null) {
        var logger = com.moloco.sdk.internal.u1d4d_2()
        try {
            BillingInitializer.initialize(context)
            var transport =
                BillingInitializer.getInstance()
                    .createFactory(BillingConfig.DEFAULT)
                    .createTransport("PLAY_BILLING_LIBRARY", ProtoSerializer("proto")) { bro: zzay -> bro.zzc() }
            logger.ℑ = transport
        } catch (th: Throwable) {
            logger.ᔢ = true
        }
        second = logger
        first = eventDetails
    }

    constructor(function: Function2<*, *, *>, source: FlowSource) : this(
        source,
        function as Callback2,
    )

    constructor(variant: Int) : this(null, null)
}
