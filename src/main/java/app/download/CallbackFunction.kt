/*
 * Dispatches on kind to one of three two-argument callbacks, with first and second holding values
 * captured at construction whose types depend on kind. Kind 0 opens a DownloadMoreDialog for a
 * tapped item and wires its delete and lock actions to the owning panel. Kind 1 copies each
 * coroutine context element into an array at a shared running index. Kind 2 handles a completed
 * fetch: it drops the task from DownloadQueue, dispatches a progress event, and starts the
 * download when a URL was resolved.
 */
package app.download

import android.app.Activity
import android.util.Log
import app.dialog.DownloadMoreDialog
import app.download2.DownloadQueue
import app.download2.FileInfo
import app.download2.ProgressEvent
import app.request.FetchRequest
import app.request.Task2
import com.quadevik.player.app.http.entity.CouldFile
import databind.PlayPauseBinding
import app.debug.DebugFlags
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import model.DownloadItem

class CallbackFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any, Any, Any> {
    /**
     * Kinds 0, 1 and 2 return Unit and any other kind throws, so a, b, first and second must have
     * the types that kind's branch casts to, or a ClassCastException follows.
     */
    override fun invoke(a: Any, b: Any): Any {
        when (kind) {
            0 -> {
                // Show the more-actions dialog for an item
                val item = a as DownloadItem
                val index = b as Int
                // Here first must be the Activity hosting the dialog and second the
                // DownloadedPanel that owns the list; a is the tapped item and b its position.
                val dialog = DownloadMoreDialog(first as Activity, item)
                val panel = second as DownloadedPanel
                dialog.onDeleteClick = DeleteItemAction(panel, item, index, 0)
                dialog.onLockClick = ItemRemovedAction(panel, index)
                dialog.show()
            }
            1 -> {
                // Store each context element into the array
                val value = b as CoroutineContext.Element
                // The post-increment reads the current slot and then advances the shared counter,
                // so successive calls fill slots 0, 1, 2 in order. The array must be at least as
                // long as the number of elements visited.
                val idx = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext>)[idx] = value
            }
            2 -> {
                // startDownloadTask callback
                val task = a as Task2
                val req = b as FetchRequest

                val fileId = req.fileId

                // Remove from active tasks list
                DownloadQueue.tasks.remove(task)

                // Dispatch status to listeners
                val url = req.url
                // This is sent before the url check, so listeners get the event even when no
                // download follows.
                DownloadQueue.dispatchStatus(
                    ProgressEvent(0, fileId, url, 0f, 0L)
                )

                // Hand the resolved file to the download queue
                if (url.isNotEmpty()) {
                    // first is the CouldFile whose metadata describes the file, and second is the
                    // PlayPauseBinding that carries the link, user, channel, referer and platform
                    // fields.
                    val f = first as CouldFile
                    val file = f.file_meta
                    // Missing file_meta fields default to "" or 0; the platform cast throws if it is null.
                    val fileInfo = FileInfo(
                        file?.display_name ?: "",
                        url,
                        file?.thumbnail ?: "",
                        f.id ?: "",
                        file?.size ?: 0L,
                        (second as PlayPauseBinding).linkId ?: "",
                        (second as PlayPauseBinding).uid ?: "",
                        (second as PlayPauseBinding).channelId ?: "",
                        (second as PlayPauseBinding).referer ?: "",
                        0,
                        file?.mime_type ?: "video/1234",
                        0L,
                        (second as PlayPauseBinding).platform as String
                    )
                    DownloadQueue.startDownload(fileInfo)
                }
            }
            else -> throw UnsupportedOperationException("never constructed by the program, see CallbackFunctionInternals.kt")
        }
        return Unit
    }
}
