/*
 * Gives the channel lists extra names for existing types and members. Each alias or extension
 * forwards to a single call with the same arguments and adds no logic of its own.
 */
package app.channel

import android.view.View
import android.widget.ImageView
import app.core.getLayoutInflater as inflaterOf
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.quadevik.player.app.db.entity.UserChannelEntity
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.navigation.Navigator
import ui.BaseListAdapter

// The names the channel lists use for present classes and members.
typealias CoverLoadListener = DrawableLoadCallback
typealias CoverSizeCallback = ImageSizeSetter

/**
 * Arguments go to reportFile in the same order, so swapping uid and linkId here would swap them
 * there.
 */
fun Navigator.openFileReport(activity: android.app.Activity, file: CouldFile, uid: String, linkId: String, source: String, platform: String) =
    reportFile(activity, file, uid, linkId, source, platform)

val ChannelPageState.uploadedFiles get() = getUploadedFiles()
val BaseListAdapter.fileList get() = items
/**
 * Calls last(), so an empty list throws NoSuchElementException.
 */
fun <T> List<T>.ገ() = last()
val UserChannelEntity.subFlag get() = sub

fun <T> RequestBuilder<T>.ᐋ(listener: RequestListener<T>) = listener(listener)
fun <T> RequestBuilder<T>.ߌ() = dontAnimate()
/**
 * applyOptions and withOptions are interchangeable; both call the same apply on the builder.
 */
fun <T> RequestBuilder<T>.applyOptions(options: BaseRequestOptions<*>) = apply(options)
fun <T> RequestBuilder<T>.withOptions(options: BaseRequestOptions<*>) = apply(options)
/**
 * The imported extension is renamed to inflaterOf so this top-level function calls it rather than
 * itself.
 */
fun getLayoutInflater(view: View) = view.inflaterOf()
