/*
 * Handles clicks on one row of the download list, with mode picking the behaviour. Mode 0 shows a
 * delete confirmation popup whose callback is a ClickAction that performs the removal. Other modes
 * toggle the row by its status. Statuses 0 and 2 pause the task: they set status 3 in memory, in
 * the record DAO and on the queue's copy. Statuses 3 and 4 resume it as status 2 when the network
 * is available and show a toast otherwise. Each change rebinds only the clicked row.
 */
package app.download

import android.app.Activity
import android.view.View
import app.core.Analytics
import app.core.ToastHelper
import app.core.isNetworkAvailable
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.entity.DownloadItem
import app.dialog.PopupDialog
import com.lite.tera.iplayerbox.R

class TaskClickListener(
    val holder: DownloadListAdapter,
    val task: DownloadItem,
    val position: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A click is ignored while the adapter has no item listener.
                val listener = holder.itemListener ?: return
                val activity = listener.host as Activity
                PopupDialog(
                    activity,
                    activity.getString(R.string.t_delete_one_task)
                ).apply {
                    // The delete runs only if the popup invokes its callback; action 0 selects the
                    // row-removal branch of ClickAction.
                    callback = ClickAction(listener.owner as DownloadPageController, task, position, 0)
                    show()
                }
            }
            else -> {
                val listener = holder.itemListener ?: return
                val currentTask = task
                val currentStatus = currentTask.status
                val fetchId = currentTask.fileId
                val controller = listener.owner as DownloadPageController
                when (currentStatus) {
                    0 -> {
                        // The in-memory status changes first, so the rebind below shows it as
                        // paused even when the DAO is unavailable and nothing is saved.
                        currentTask.status = 3
                        DownloadTaskManager.pause(fetchId)
                        DownloadQueue.getRecordDao()?.let { dao ->
                            dao.updateStatus(3, fetchId)
                            // The queue's own copy of the item is updated too, when one exists, so
                            // it does not keep the old status.
                            DownloadQueue.findItem(fetchId)?.status = 3
                        }
                        controller.getAdapter().notifyItemChanged(position)
                    }
                    // Status 2 pauses exactly like status 0.
                    2 -> {
                        currentTask.status = 3
                        DownloadTaskManager.pause(fetchId)
                        DownloadQueue.getRecordDao()?.let { dao ->
                            dao.updateStatus(3, fetchId)
                            DownloadQueue.findItem(fetchId)?.status = 3
                        }
                        controller.getAdapter().notifyItemChanged(position)
                    }
                    3 -> {
                        val activity = listener.host as Activity
                        // Offline, the status is left unchanged and only a toast is shown.
                        if (activity.isNetworkAvailable) {
                            currentTask.status = 2
                            // The status is set to 2 before resumeRecord receives the item.
                            DownloadQueue.resumeRecord(currentTask)
                            controller.getAdapter().notifyItemChanged(position)
                        } else {
                            ToastHelper.showToast(R.string.t_download_no_network, false)
                        }
                    }
                    4 -> {
                        val activity = listener.host as Activity
                        if (activity.isNetworkAvailable) {
                            currentTask.status = 2
                            DownloadQueue.resumeRecord(currentTask)
                            controller.getAdapter().notifyItemChanged(position)
                            // Only resuming from status 4 logs the retry event; resuming from
                            // status 3 does not.
                            Analytics.logEvent("download_retry_click_and", null)
                        } else {
                            ToastHelper.showToast(R.string.t_download_no_network, false)
                        }
                    }
                }
            }
        }
    }
}
