/*
 * Top-level helpers used across the app: pixel conversion and Glide image loading, file and URL
 * name parsing, duration, size and date formatting, local-broadcast and view-listener wiring, and
 * small wrappers around file deletion, disposal and system lookups. The converters at the end
 * build MediaItem or FileItem tasks, each with a CoverImage, from cloud files, play-history rows
 * and download records. Most helpers stand alone; getUrlExtension builds on
 * substringAfterLastSlash, and loadImageWithDefaults delegates to loadImage. dpToPx and loadImage
 * both scale by Analytics.density and round by adding 0.5. The JvmName fixes the class name that
 * Java callers see.
 */
@file:JvmName("ExtensionsKt")

package app.core

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.lite.ui.FileItem
import app.player.AdRequest2 as CoverImage
import app.player.MediaItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransform
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.http.entity.CouldFile
import history.PlayHistoryEntity
import io.reactivex.rxjava3.disposables.Disposable as CacheEntry
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import record.DownloadItem

/**
 * Scales by Analytics.density and adds 0.5 before truncating, so non-negative results round to the
 * nearest pixel; at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
 */
fun dpToPx(value: Int): Int{
    return (value * Analytics.density + 0.5f).toInt()
}

/**
 * 加载图片
 * @param url 要加载的图片链接
 * @param placeholder 加载占位，0 表示不设置
 * @param r 圆角大小(dp)，大于 0 时生效
 */
fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int, fade: Boolean,
                        r: Float) {
    // fade adds a CenterCrop, and r > 0 adds RoundedCorners converted to pixels the same way as
    // dpToPx; fade with r = 8 at density 2 crops and then rounds with 16 px, and with neither set
    // the option stays null.
    var option: ImageOptions? = null
    if (fade ) {
        if(r > 0){
            option = ImageOptions()
                .transform(CropTransform(), CornerTransform((r * Analytics.density + 0.5f).toInt()))
        }else{
            option = ImageOptions().transform(CropTransform())
        }
    }else if(r > 0){
        option = ImageOptions().transform(CornerTransform((r * Analytics.density + 0.5f).toInt()))
    }

    val listener = ImageLoadListener()
    var builder = Glide.with(context).load(url)
    // A placeholder of 0 means none, so the placeholder call is skipped.
    if(placeholder != 0){
        builder = builder.placeholder(placeholder)
    }
    // Options are applied only when a transform was chosen; otherwise Glide loads with its
    // defaults.
    if(option == null){
        builder.listener(listener).into(this)
    }else{
        builder.listener(listener).apply(option)
            .into(this)
    }

}

/**
 * Passes 0 as the placeholder, so nothing is shown while the image loads.
 */
fun ImageView.loadImageWithDefaults(url: String, fade: Boolean, cornerRadiusDp: Float) {
    loadImage(url, 0, fade, cornerRadiusDp)
}

/**
 * 启动 activity，可通过 f 配置 Intent
 */
inline fun Activity.startActivity(clz: Class<*>, noinline f: ((Intent)->Unit)? = null){
    val intent = Intent(this, clz)
    // The optional callback gets the Intent before launch, so any extras or flags it adds reach
    // the started activity.
    f?.let { it(intent) }
    // A negative request code means no result is delivered back, so this acts as a plain start.
    startActivityForResult(intent,-1)
}
/**
 * 获取设备ID
 */
fun getAndroidId(ctx: TheApplicationLite?): String?{
    // A null context gives an empty string, and a failed lookup also returns the empty initial
    // value; a successful lookup may still return null.
    var id: String? = ""
    if(ctx == null) return ""
    try {
        id = Settings.System.getString(ctx.getContentResolver(),"android_id")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return id
}

fun getNetworkOperator2(ctx: TheApplicationLite?): String{
    var num = ""
    if(ctx == null) return num
    try {
        // If the service cast or lookup throws, the error is printed and the empty string is
        // returned.
        num =  (ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return num
}

/**
 * 文件后缀不要带点
 */
fun String.getFileExtension(): String {
    // Uses the last dot, so "clip.final.mp4" gives "mp4", and a name with no dot gives "".
    val lastDotIndex = this.lastIndexOf(".")
    if(lastDotIndex < 0){
        return ""
    }
    val ext = this.substring(lastDotIndex + 1)
    // A suffix longer than five characters counts as no extension, so "notes.backup1" yields "".
    if(ext.length > 5){
        return ""
    }
    return ext
}
/**
 * 文件后缀不要带点
 */
fun String.getUrlExtension(): String{
    // Only the segment after the last slash is searched, and its first dot starts the suffix, so
    // "a.tar.gz" gives "tar.gz".
    val str = this.substringAfterLastSlash()
    var dotIndex = str.indexOf(".")
    if(dotIndex < 0){
        return ""
    }
    val ext = str.substring(++dotIndex)
    // The suffix is cut at whichever of ? and # comes first; "v.mp4?x=1#f" leaves "mp4?x=1#f" with
    // ? at 3 and # at 7, giving "mp4".
    val i1 = ext.indexOf("?")
    val i2 = ext.indexOf("#")
    return when{
        i1 < 0 && i2 < 0 -> ext
        i1 < 0 -> ext.substring(0, i2)
        i2 < 0 -> ext.substring(0, i1)
        i1 > 0 && i2 > 0 -> ext.substring(0, min(i1,i2))
        else -> ext.substring(0, max(i1,i2))
    }
}
// 根据加载网络字符串获取文件保存名称
fun String.substringAfterLastSlash(): String{
    val index = this.lastIndexOf("/")
    // The check is index > 0, so a slash only at the start leaves the string unchanged: "/a" stays
    // "/a", while "x/a" gives "a".
    if(index > 0){
        return this.substring(index + 1)
    }
    return this
}


// 将时长毫秒值格式化为 00：00：00
fun formatDuration(maybeZero: Boolean, timeMs: Long): String{
    // Integer division drops any part of a second. maybeZero pads short durations out to the hours
    // form.
    val t = timeMs / 1000
    val format: String
    if(t < 60){
        format = if(maybeZero){"00:00:%02d"}else{"00:%02d"}
        return String.format(format,t)
    }
    var m = t / 60
    val s = t % 60
    if(m < 60){
        format = if(maybeZero){"00:%02d:%02d"}else{"%02d:%02d"}
        return String.format(format,m,s)
    }
    // Hours do not wrap at 24; 3725000 ms gives t = 3725, m = 62 and s = 5, then h = 1 and m = 2,
    // so "01:02:05". By contrast, 45000 ms gives "00:45", or "00:00:45" with maybeZero.
    val h = m / 60
    m = m % 60
    return String.format("%02d:%02d:%02d",h,m,s)
}

fun Context.registerReceiver2(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
) {
    // Registers with the in-process LocalBroadcastManager, so only intents sent through
    // sendLocalBroadcast reach the receiver, and it must be removed with unregisterReceiver2, not
    // the Context method.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
}

fun Context.unregisterReceiver2(
    receiver: BroadcastReceiver,
) {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

fun Context.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun RecyclerView.setOnScrollEndListener(onEndListener: () -> Unit){
    // Adds rather than replaces, so calling this twice on one RecyclerView attaches two listeners.
    addOnScrollListener(LoadMoreScrollListener(this, onEndListener))
}

// 两次点击间隔至少 1000 毫秒
fun View.setThrottledClickListener(listener: View.OnClickListener?) {
    // setOnClickListener keeps only one listener, so each call replaces any earlier click listener
    // with a new wrapper.
    setOnClickListener(ThrottledClickListener(1000L, listener))
}

fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null and the result is false.
    val info = manager.activeNetworkInfo
    return info?.isAvailable ?: false
}

// Base64 解码后再解密为 UTF-8 文本，失败时返回空串
fun String.decodeText(): String {
    var result = ""
    try {
        // Analytics.decrypt receives the decoded array, and the text is built from that same
        // array, so only changes it makes in place appear in the result. Any exception, including
        // malformed Base64, leaves the empty result.
        val bytes = Base64.decode(this, Base64.NO_PADDING)
        Analytics.decrypt(bytes)
        result = String(bytes, Charsets.UTF_8)
    } catch (e: Exception) {
    }
    return result
}

fun File.deleteIfExists(): Boolean {
    try {
        // Returns true only when the file existed and delete succeeded; a missing file or a thrown
        // exception gives false.
        if (exists()) {
            return delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun CacheEntry?.releaseIfNeeded() {
    if (this == null) {
        return
    }
    // A null receiver is ignored and an already disposed entry is left alone, so repeated calls do
    // nothing more.
    if (!isDisposed) {
        dispose()
    }
}

/** The last path segment of a URL, without its query. */
fun String.urlName(): String = substringBefore('?').trimEnd('/').substringAfterLast('/')

// 将字节数格式化为带单位的字符串，如 1.5M
fun formatFileSize(size: Long, format: String): String {
    // A new DecimalFormat is built from the pattern on each call, and it sets the decimals for
    // every unit.
    val numberFormat: NumberFormat = DecimalFormat(format)
    val parts: Array<String>
    // A size of 0 or less reports "0M"; 1 to 1023 bytes are shown in "B", and each larger band
    // divides by its unit. For example, 1536 with the pattern "0.0" gives "1.5K" when it is below
    // Analytics.SIZE_MB.
    if (size <= 0L) {
        parts = arrayOf("0", "M")
    } else if (size in 1L until 1024L) {
        parts = arrayOf(numberFormat.format(size.toDouble()), "B")
    } else if (size < Analytics.SIZE_MB) {
        parts = arrayOf(numberFormat.format(size.toDouble() / 1024L), "K")
    } else if (size < Analytics.SIZE_GB) {
        parts = arrayOf(numberFormat.format(size.toDouble() / Analytics.SIZE_MB), "M")
    } else if (size < Analytics.SIZE_TB) {
        parts = arrayOf(numberFormat.format(size.toDouble() / Analytics.SIZE_GB), "G")
    } else {
        parts = arrayOf(numberFormat.format(size.toDouble() / Analytics.SIZE_TB), "T")
    }
    return parts[0] + parts[1]
}

fun formatDate(time: Long, pattern: String): String {
    // Builds a fresh SimpleDateFormat in the default locale on each call; time is in epoch
    // milliseconds, which DateFormat.format accepts as a Number.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}

//  以下两个方法将 CouldFile 转换为任务对象

fun CouldFile.toImageTask(linkId: String, uid: String, platform: String): FileItem?{
    // Without file_meta, null is returned; the later !! on file_meta relies on this check.
    if(file_meta == null){
        return null
    }
    val task = FileItem(file_meta?.display_name ?: "",
        "",
        file_meta!!.size,
        this.create_time,
        file_meta?.mime_type ?: "image/jpeg"
        , platform)
    task.kind = 2   //云文件
    val cover = CoverImage()
    cover.fileId = this.id ?: ""
    cover.thumbnail = file_meta!!.thumbnail ?: ""
    cover.linkId = linkId
    // The id from findUserId is used when non-empty; uid is only the fallback.
    val  u =  findUserId()
    cover.ownerId = if (u.isNotEmpty()) u else uid
    task.cover = cover
    return task
}

fun CouldFile.toVideoTask(linkId: String, uid: String, platform: String): MediaItem?{
    if(file_meta == null){
        return null
    }
    val taskId = this.id ?: ""
    // The cover keeps linkId only when uid equals findUserId(); otherwise it is blanked.
    val sid = if(uid == findUserId()){linkId}else{""}
    // Resolution becomes "widthxheight", for example "1920x1080", and stays empty if either side
    // is 0.
    val vd = if(width ==0 || height == 0){""}else{""+width+"x"+height}
    val task = MediaItem(file_meta?.display_name ?: "",
        "",
        vd,
        file_meta!!.size,
        0,
        this.create_time,
        file_meta?.mime_type ?: "video/1234",
        platform
    )
    task.kind = 2   //云文件
    val cover = CoverImage()
    cover.fileId = taskId
    cover.thumbnail = file_meta!!.thumbnail ?: ""
    cover.linkId = sid
    val  u =  findUserId()
    cover.ownerId = if(u.isNotEmpty()) u else uid
    task.cover = cover
    return task
}

fun PlayHistoryEntity.toTaskFromRecord(): MediaItem{
    val record = this
    val task = MediaItem(record.name ?: "", record.path ?: "",
        record.resolution ?: "", record.size, record.duration, record.updateTime, record.mimeType ?: "", record.platform ?: "")
    task.playPosition = record.progress
    task.kind = record.from
    val fileId = record.fileId ?: ""
    // A record with a fileId gets a cover carrying its link, owner and channel, and its path is
    // cleared; a record without one keeps its path and gets no cover.
    if(fileId.isNotEmpty()){
        val cover = CoverImage()
        cover.linkId = record.linkId ?: ""
        cover.url = ""
        cover.fileId = fileId
        cover.thumbnail = record.thumbnail ?: ""
        cover.ownerId = record.userId ?: ""
        cover.extra = record.channelId ?: ""
        task.cover = cover
        task.path = ""
    }
    return task
}

fun DownloadItem.toTaskFromEntity(): MediaItem {
    val entity = this
    // Both dimensions must be positive to form a resolution string; otherwise it is empty.
    val resolution = if(entity.width > 0 && entity.height > 0) "${entity.width}x${entity.height}" else ""
    // A finished download plays its file on disk (the success path fills localPath); an HLS one keeps its url.
    val task = MediaItem(entity.name ?: "", entity.localPath.takeIf { it.isNotEmpty() && !it.contains(".m3u8") } ?: entity.url ?: "", resolution, entity.size, entity.duration, entity.createTime,
        entity.mimeType ?: "", entity.platform ?: ""
    )
    task.kind = 1
    // Unlike toTaskFromRecord, this always attaches a cover, filled from the entity's ids, url and
    // icon.
    val cover = CoverImage()
    task.cover = cover
    cover.linkId = entity.linkId ?: ""
    cover.fileId = entity.fileId ?: ""
    cover.url = entity.url ?: ""
    cover.ownerId = entity.userId ?: ""
    cover.extra = entity.channelId ?: ""
    cover.thumbnail = entity.iconUrl ?: ""
    return task
}
