/*
 * Shows download items in a RecyclerView, with each row's ItemDlListBinding assembled by hand in
 * onCreateViewHolder. Binding fills the title, icon and size, and reconciles the item's status
 * with DownloadTaskManager. It then computes progress from files on disk and sets the label,
 * button icon and progress style for that status. For statuses 0 and 2, a RefreshTag carrying a
 * per-row callback is set on the row view and recorded in refreshTasks under the item's fileId.
 * Button clicks go to itemListener with action codes 1 and 2, and hasDownloadingStatus reports
 * whether any item is at status 0 or 2.
 */
package app.download

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.formatFileSize
import app.core.getLayoutInflater
import app.core.loadImage
import app.core.setThrottledClickListener
import app.download2.DownloadTaskManager
import app.landpage.RefreshTag
import com.lite.tera.iplayerbox.R
import databind.ItemDlListBinding
import listener.ItemListener
import model.DownloadItem
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import ui.BaseListAdapter
import util.ResultUtils
import viewutil.ViewLookup

class DownloadListAdapter : BaseListAdapter() {

    var itemListener: ItemListener? = null

    // fileId -> RefreshTag of the bound row
    val refreshTasks = HashMap<String, RefreshTag>()

    /**
     * Colors are parsed once per adapter. Orange is used for statuses 0, 2 and 4, and gray for
     * status 3.
     */
    val colorGray = Color.parseColor("#8C8C8C")
    val colorOrange = Color.parseColor("#FB804F")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.item_dl_list, parent, false)
        // Look up each child view; the id of the first missing one is reported
        var missingId = R.id.iv_btn_left
        val ivBtnLeft = ViewLookup.findChildViewById(R.id.iv_btn_left, view) as ImageView?
        if (ivBtnLeft != null) {
            missingId = R.id.iv_btn_right
            val ivBtnRight = ViewLookup.findChildViewById(R.id.iv_btn_right, view) as ImageView?
            if (ivBtnRight != null) {
                missingId = R.id.iv_icon
                val ivIcon = ViewLookup.findChildViewById(R.id.iv_icon, view) as ImageView?
                if (ivIcon != null) {
                    missingId = R.id.pb_value
                    val pbValue = ViewLookup.findChildViewById(R.id.pb_value, view) as ProgressBar?
                    if (pbValue != null) {
                        missingId = R.id.tv_center_left
                        val tvCenterLeft = ViewLookup.findChildViewById(R.id.tv_center_left, view) as TextView?
                        if (tvCenterLeft != null) {
                            missingId = R.id.tv_center_right
                            val tvCenterRight = ViewLookup.findChildViewById(R.id.tv_center_right, view) as TextView?
                            if (tvCenterRight != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                                if (tvName != null) {
                                    val binding = ItemDlListBinding(
                                        view as ConstraintLayout, ivBtnLeft, ivBtnRight,
                                        ivIcon, pbValue, tvCenterLeft, tvCenterRight, tvName
                                    )
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, so the exception names
        // that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        // A null item at this position leaves the row as it was previously bound.
        val item = getItem(position) as DownloadItem? ?: return
        val binding = vh.binding

        binding.apply {
            // When there is no icon URL, the item's own URL is used as the image source.
            ivIcon.loadImage(item.iconUrl.ifEmpty { item.url }, R.mipmap.ic_common_video, true, 4.0f)

            tvName.text = item.title

            // Size
            if (item.fileSize == 0L) {
                tvCenterRight.text = ""
            } else {
                tvCenterRight.text = formatFileSize(item.fileSize, "#.0")
            }

            // Clear old refresh tag
            binding.root.getTag(R.id.download_refresh_tag).let { existing ->
                if (existing is RefreshTag) existing.callback = null
            }

            // Check DownloadTaskManager state
            val taskManager = DownloadTaskManager.findTaskByUrl(item.url)
            // The live task's failures value overrides the stored status: 4 sets status 2, 1 or 5
            // set status 0, and any other value keeps it. The item is changed in place, so the new
            // status outlives this bind.
            if (taskManager != null) {
                when (taskManager.failures) {
                    4 -> item.status = 2
                    1, 5 -> item.status = 0
                }
            }

            // Calculate progress
            val totalSize = item.fileSize
            var progress = 0
            // For .m3u8 URLs, progress is read from dl_progress in dlinfo.txt in the save
            // directory and scaled by 100, so 0.5 becomes 50. A missing, empty or unparsable file
            // leaves progress at 0.
            if (item.url.endsWith(".m3u8")) {
                val savePath = DownloadTaskManager.buildSavePath(item.url)
                val dlInfoFile = File(savePath + File.separator + "dlinfo.txt")
                var infoJson = ""
                if (dlInfoFile.exists() && dlInfoFile.length() > 0) {
                    try {
                        val fis = FileInputStream(dlInfoFile)
                        infoJson = String(ResultUtils.readBytes(fis), Charsets.UTF_8).also { fis.close() }
                    } catch (e: Exception) { e.printStackTrace() }
                }
                var dlProgress = 0f
                if (infoJson.isNotEmpty()) {
                    try {
                        val dlInfo = JSONObject(infoJson)
                        dlProgress = dlInfo.opt("dl_progress")?.toString()?.toFloat() ?: 0f
                    } catch (e: Exception) { e.printStackTrace() }
                }
                progress = (dlProgress * 100).toInt()
            } else {
                // Other URLs compare the temp file length with fileSize, so 250 of 1000 bytes
                // gives 25. Multiplying before dividing keeps integer division from truncating to
                // 0. With no temp file or a zero size, progress stays 0.
                val tempFile = File(DownloadTaskManager.buildTempPath(item.url))
                if (tempFile.exists() && totalSize > 0L) {
                    progress = ((tempFile.length() * 100) / totalSize).toInt()
                }
            }
            pbValue.progress = progress

            // Click listeners
            ivBtnRight.setThrottledClickListener { itemListener?.onItemClick(item, 1, position) }
            ivBtnLeft.setThrottledClickListener { itemListener?.onItemClick(item, 2, position) }

            // Progress drawable
            when (item.status) {
                // Statuses 0 and 2 get the colored bar, and 3, 4 and every other status get the
                // gray one.
                0, 2 -> {
                    pbValue.progressDrawable = binding.root.resources.getDrawable(R.drawable.common_dl_item_pb)
                }
                else -> {
                    pbValue.progressDrawable = binding.root.resources.getDrawable(R.drawable.common_dl_item_pb_gray)
                }
            }

            val fileId = item.fileId
            val refreshTasksMap = refreshTasks
            val view = binding.root

            // Only statuses 0 and 2 attach a new RefreshTag. For other statuses, the view keeps
            // the old tag whose callback was cleared above. Values outside 0, 2, 3 and 4 also
            // leave the label text and button image from the previous binding.
            when (item.status) {
                0 -> {
                    tvCenterLeft.setTextColor(colorOrange)
                    tvCenterLeft.text = "0kb/s"
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_pause)
                    val listener = ProgressUpdateHandler(binding, item, this@DownloadListAdapter, position)
                    val tag = RefreshTag().apply { callback = listener }
                    // The tag is set on the row and also stored under fileId. A later bind of this
                    // view can then clear its callback, and lookups by fileId reach the newest
                    // tag.
                    view.setTag(R.id.download_refresh_tag, tag)
                    refreshTasksMap[fileId] = tag
                }
                3 -> {
                    tvCenterLeft.setTextColor(colorGray)
                    tvCenterLeft.setText(R.string.t_suspended)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_d)
                }
                2 -> {
                    tvCenterLeft.setTextColor(colorOrange)
                    tvCenterLeft.setText(R.string.t_waiting)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_wait)
                    val listener = ChannelActionLambda(item, this@DownloadListAdapter, position, 0)
                    val tag = RefreshTag().apply { callback = listener }
                    view.setTag(R.id.download_refresh_tag, tag)
                    refreshTasksMap[fileId] = tag
                }
                4 -> {
                    tvCenterLeft.setTextColor(colorOrange)
                    tvCenterLeft.setText(R.string.t_network_err)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_retry)
                }
            }
        }
    }

    /**
     * Statuses 0 and 2 count as active. If the item list is unset, the safe call yields null and
     * the result is false.
     */
    fun hasDownloadingStatus(): Boolean {
        return items?.any { obj ->
            val status = (obj as DownloadItem).status
            status == 0 || status == 2
        } == true
    }

    /**
     * Returns the same result as hasDownloadingStatus under another name.
     */
    fun hasPendingDownloads() = hasDownloadingStatus()
}
