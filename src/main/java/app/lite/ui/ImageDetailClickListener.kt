/*
 * Handles taps on the image detail screen, choosing its behavior from the action code fixed at
 * construction rather than from the tapped view. Each branch reads the activity's current file and
 * acts through navigation, the subscription screen, the cloud file dialog or the download queue,
 * refreshing the activity where file state may change.
 */
package app.lite.ui

import android.content.Intent
import android.view.View
import app.core.Analytics
import app.core.isNetworkAvailable
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.lite.tera.iplayerbox.R
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import com.quadevik.player.app.navigation.Navigator
import app.dialog.CloudFileDialog
import app.dialog.FileActionClickListener
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.http.entity.FileMeta

/**
 * 图像详情页点击监听器[action]: 0, 返回; 2, 高级会员; 其他, 下载
 */
internal class ImageDetailClickListener(
    private val activity: LpImageDetailActivityLite, private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {// 返回
                activity.onBackPressed()
            }
            // Action 1 opens the detail view; the !! throws if the activity has no current file.
            1 -> {
                Navigator.openDetail(activity, activity.currentFile()!!)
            }
            2 -> {// 高级会员
                // Falls back to an empty path when there is no file or no cover.
                val path = activity.currentFile()?.cover?.url ?: ""
                val params = SubsOpenParams(path, "playpage", true)
                activity.startActivity(Intent(activity, LpSubsManagerActivityLite::class.java)
                    .putExtra("open_params", params))
                Analytics.logEvent("home_premium", mapOf("value" to "playpage"))
            }
            4 -> {// The file sheet's add-to-vault action, on the image's cloud file
                // Returns silently when there is no file or no cover, since the cloud file is
                // built from the cover's ids.
                val item = activity.currentFile() ?: return
                val cover = item.cover ?: return
                val file = CouldFile(cover.fileId, item.duration, true, FileMeta("file", item.name, item.size,
                    item.mimeType, "", "", cover.thumbnail, false), 0, null, null, 0, 0)
                // Reuses the file action listener with action 3 on a dialog built for this file,
                // then refreshes the activity.
                FileActionClickListener(CloudFileDialog(activity, file, cover.ownerId, cover.linkId, "landpage", item.platform), 3).onClick(v)
                activity.refresh()
            }
            else -> {// 下载
                val it = activity.currentFile()
                if (it != null) {
                    val itemFile = it.cover
                    if (itemFile != null) {
                        val path = itemFile.fileId
                        // State 1 cancels a running download, 0 or 3 starts one, and any other
                        // state does nothing.
                        when (DownloadQueue.getDownloadState(path)) {
                            1 -> {// 下载中
                                if (path.isNotEmpty()) {// 取消
                                    DownloadTaskManager.removeTask(path)
                                    // Status 3 is written to the database and to the cached record
                                    // so both agree and the next tap takes the start branch; with
                                    // no DAO only the task is removed.
                                    DownloadQueue.getRecordDao()?.run {
                                        updateStatus(3, path)
                                        DownloadQueue.findRecord(path)?.status = 3
                                    }
                                    activity.refresh()
                                }
                            }
                            0, 3 -> {// 下载
                                if (activity.isNetworkAvailable()) {
                                    DownloadQueue.downloadForPlay(it)
                                    activity.refresh()
                                } else {
                                    Analytics.showToast(R.string.t_download_no_network)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
