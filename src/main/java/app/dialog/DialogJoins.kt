package app.dialog

import android.content.Context
import app.download2.DownloadQueue
import app.player.AdRequest2
import app.prefs.AppPrefs
import app.databinding.ToolbarBinding
import app.home.EmptyStateController
import app.home.VideoListAdapter
import ui.BaseDialog

// Names the dialogs use for members that other classes hold under their own names.

/** The context the dialog was made with (an Activity where the dialog is shown). */
val BaseDialog.hostContext: Context get() = context

/** The download sheet's lock button is the layout's second action (layout_unlock's slot). */
val ToolbarBinding.layoutLock get() = layoutUnlock

/** The vault row's cover is its thumbnail. */
val entity.FileEntity.coverUrl get() = thumbnail ?: ""

/** Vault columns of a download row (MoreDialogClickListener's FileEntity order). */
val record.DownloadItem.extra1 get() = linkId
val record.DownloadItem.extra2 get() = userId
val record.DownloadItem.extra3 get() = channelId
val record.DownloadItem.extra4 get() = mimeType
val record.DownloadItem.extra5 get() = platform
/** A row not yet saved locally is played from its url. */
val record.DownloadItem.fallbackPath get() = url

/** The first download turns the ad SDK on; the same flag as the player page's download. */
var AppPrefs.canShowAd: Boolean
    get() = needShowDownload
    set(value) { needShowDownload = value }

/** The download ad's request takes the link and its owner. */
fun AdRequest2.setLinkId(value: String) { linkId = value }
var AdRequest2.uid: String
    get() = ownerId
    set(value) { ownerId = value }

/** The file sheet's resolver callback (CallbackFunction) returns a value the queue drops. */
fun DownloadQueue.enqueueTask(source: String, target: String, format: String, mode: Int, callback: Function2<Any, Any, Any>) =
    enqueueTask(source, target, format, mode) { task, request -> callback(task!!, request!!) }

/** Home videos less the footer row. */
val VideoListAdapter.videoCount get() = itemCount - 1
fun EmptyStateController.setEmpty(empty: Boolean) = setEmptyVisible(empty)
