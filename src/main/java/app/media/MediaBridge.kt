/*
 * MediaBridge implements many callback interfaces at once and has no fields, so its methods share
 * no state and need no call order. Most overrides return fixed values: empty, no cached bitmap,
 * ratios 0 and 1, not finished, a default region. Two of them throw. The methods that do real work
 * point media readers at a ByteBuffer and create, configure and start a MediaCodec inside trace
 * sections. Others read the default locales or encode a length-prefixed character run into a
 * writer. Companion helpers open an HTTP GET connection and build a straight Path.
 */
package app.media

import adapter.CodecWrapper
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.LocaleList
import androidx.core.app.u46f_2
import bitmapcache.BitmapCache
import app.bitmapcache.BitmapValue
import callback.CodecCallback
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecRequest
import coil.memory.MemoryCache
import com.bumptech.glide.u1fb3_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import consumer.ConsumerCallback
import datasource.ApiCallback
import datasource.ChannelApi
import decoder.DecoderInfo
import defaults.RegionDefaults
import encoder.MessageEncoder
import encoder.SymbolCapacity
import errors.ErrorConsumer
import exceptions.UnhandledException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import locale.LocaleSource
import locale.LocaleValue
import lookahead.ModeLookahead
import net.AtomicFileWriter
import org.slf4j.ILoggerFactory
import region.RegionInfo
import report.ErrorReporter
import timing.TimeSource
import trace.TraceLog
import view.BaseViewHolder
import view.ItemViewHolder
import view.ViewSource

class MediaBridge : AdCacheEntry, ConsumerCallback, ViewSource, CodecCallback, ILoggerFactory, ErrorConsumer, CodecAdapterFactory, LocaleSource, ApiCallback, BitmapCache, MessageEncoder, TimeSource,
    SuccessContinuation<Void?, Boolean> {
    /**
     * The argument is wrapped as the cause of an UnhandledException and sent to ErrorReporter; a
     * null argument is replaced by a NullPointerException as the cause.
     */
    override fun accept(throwable: Any?) {
        ErrorReporter.logError(
            UnhandledException(
                (("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling" + " | ") + throwable),
                throwable as Throwable? ?: NullPointerException()
            )
        )
    }

    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The incoming result is ignored and an already completed task holding true is returned.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getCachedBitmap(cacheKey: MemoryCache.Key): BitmapValue? {
        return null
    }

    override fun localeFromTag(languageTag: String): LocaleValue {
        val locale = Locale.forLanguageTag(languageTag)
        return LocaleValue(locale)
    }

    /**
     * Bitmaps are discarded here, which matches getCachedBitmap always returning null.
     */
    override fun putBitmap(cacheKey: MemoryCache.Key, bitmap: Bitmap, extras: MutableMap<String, Any>, size: Int) {
    }

    override fun getSource(): ViewSource? {
        return null
    }

    /**
     * A new list is built on each read, in the same order as LocaleList.getDefault().
     */
    override val locales: MutableList<LocaleValue>
        get() {
            val configLocales = LocaleList.getDefault()
            val locales = ArrayList<LocaleValue>()
            for (i in 0 until configLocales.size()) {
                locales.add(LocaleValue(configLocales.get(i)))
            }
            return locales
        }

    /**
     * The source must be a ByteBuffer or null, because it is cast before being wrapped in
     * ChannelApi.
     */
    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, source: Any?) {
        mediaMetadataRetriever.setDataSource(ChannelApi(source as ByteBuffer?))
    }

    override fun getPositionRatio(): Float {
        return 0f
    }

    override fun getCompletionRatio(): Float {
        return 1f
    }

    @Throws(IOException::class)
    override fun setExtractorSource(mediaExtractor: MediaExtractor, source: Any?) {
        mediaExtractor.setDataSource(ChannelApi(source as ByteBuffer?))
    }

    override fun invoke(writer: u46f_2) {
        // The first char is a placeholder for the length field
        val stringBuilder = StringBuilder()
        stringBuilder.append('\u0000')

        // The loop copies characters while writer.а() is true and stops early, also setting
        // writer.ᵍ to 0, once ModeLookahead.nextMode with 5 returns anything else.
        while (writer.а()) {
            stringBuilder.append(writer.Ἦ())
            ++writer.а

            if (ModeLookahead.nextMode(writer.Ἦ, writer.а, 5) != 5) {
                writer.ᵍ = 0
                break
            }
        }

        // The count excludes the placeholder at index 0. With 3 copied characters and a buffer of
        // length 10, the length passed on is 10 + 1 + 3 = 14.
        var dataCount = stringBuilder.length - 1
        val stringBuilderBuffer = writer.ಗ as StringBuilder
        val length = stringBuilderBuffer.length + 1 + dataCount
        writer.ᯇ(length)

        val requireResults = (writer.Ὼ as SymbolCapacity).capacity - length > 0

        if (writer.а() || requireResults) {
            if (dataCount <= 249) {
                stringBuilder.setCharAt(0, dataCount.toChar())
            } else if (dataCount <= 1555) {
                stringBuilder.setCharAt(0, (1 + 248 + dataCount / 250).toChar())
                stringBuilder.insert(1, (dataCount % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $dataCount")
            }
        }

        // The count now includes the prefix characters, so they are written out too.
        dataCount = stringBuilder.length

        for (i in 0 until dataCount) {
            // The offset is recomputed on every pass from the buffer length. With a length of 0 it
            // is 149, so code 10 gives 160, which is written as is, and code 200 gives 350, which
            // wraps to 94.
            var c = ((stringBuilderBuffer.length + 1) * 149 % 255).toLong()
            c = c + 1 + stringBuilder[i].code

            if (c <= 255) {
                writer.ᾳ(c.toInt().toChar())
            } else {
                writer.ᾳ((c - 256).toInt().toChar())
            }
        }
    }

    override fun isFinished(finished: Float): Boolean {
        return false
    }

    /**
     * A new ItemViewHolder is bound to the result of u1fb3_2.ᗉ for twice the given value.
     */
    override fun createBuffer(value: Int): BaseViewHolder {
        val rtpPacketQueue = ItemViewHolder()
        rtpPacketQueue.bind(u1fb3_2.ᗉ(value * 2))
        return rtpPacketQueue
    }

    override fun clear(viewSource: Any?) {
    }

    @Throws(IOException::class)
    override fun createDecoder(codecRequest: CodecRequest): CodecAdapter {
        var codec: MediaCodec? = null

        // Configure uses flags 0. On any exception the codec, if it was created, is released
        // before the exception is rethrown, so no unstarted codec is left allocated.
        try {
            codec = createCodec(codecRequest)
            TraceLog.beginSection("configureCodec")
            codec.configure(codecRequest.format, codecRequest.surface, codecRequest.crypto, 0)
            TraceLog.endSection()
            TraceLog.beginSection("startCodec")
            codec.start()
            TraceLog.endSection()

            return CodecWrapper(codec)
        } catch (e: Exception) {
            if (codec != null) {
                codec.release()
            }

            throw e
        }
    }

    override fun setLevel(minimumLevel: Int) {
    }

    override fun getDecoderInfo(): DecoderInfo {
        throw IllegalStateException("not implemented")
    }

    /**
     * Every name maps to the same RegionDefaults.DEFAULT.
     */
    override fun getRegion(name: String): RegionInfo {
        return RegionDefaults.DEFAULT
    }

    override fun isSupported(cropRatio: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): AtomicFileWriter {
            // The connection is opened with GET and connected at once, so a connection failure
            // surfaces here as an IOException before AtomicFileWriter is built.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            return AtomicFileWriter(conn, 0)
        }

        @Throws(IOException::class)
        @JvmStatic
        fun createCodec(codecRequest: CodecRequest): MediaCodec {
            // The codec is created by the exact name in the request's info, and the trace section
            // is labelled with that name.
            val codecInfo = codecRequest.info
            val codecName = codecInfo.name

            TraceLog.beginSection("createCodec:$codecName")

            val codec = MediaCodec.createByCodecName(codecName)

            TraceLog.endSection()

            return codec
        }

        @JvmStatic
        fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            // The path holds one straight segment from (x1, y1) to (x2, y2).
            val line = Path()
            line.moveTo(x1, y1)
            line.lineTo(x2, y2)
            return line
        }
    }
}
