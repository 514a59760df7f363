/*
 * Shows a bottom sheet with a cover, a title, a close button and two action rows, for either a
 * DownloadItem or a FileEntity. Each constructor records which kind it got in anInt (0 for
 * DownloadItem, 1 for FileEntity). onCreate branches on that flag to choose the view binding, the
 * fields shown and the click listener class. The DownloadItem constructor binds its views eagerly,
 * while the FileEntity path uses the lazily built binding. Callers set onLockClick and
 * onDeleteClick, which MoreDialogClickListener invokes after cancelling the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import app.databinding.ToolbarBinding as DownloadMoreBinding
import app.download.DownloadItem
import app.download.FileEntity
import viewutil.ViewLookup
import app.databinding.ToolbarBinding
import com.lite.tera.iplayerbox.R
import ui.BaseDialog

class DownloadMoreDialog : BaseDialog {
    /**
     * Invoked by MoreDialogClickListener for the lock row, only once both private-space secrets
     * are stored; its return value is ignored.
     */
    var onLockClick: (() -> Any?)? = null
    var onDeleteClick: (() -> Unit)? = null
    private val binding by lazy { androidx.activity.u1fb3_2(this, 26)() as ToolbarBinding }
    /**
     * Assigned only by the DownloadItem constructor, so reading it before that assignment would
     * throw UninitializedPropertyAccessException; onCreate reads it only when anInt is 0.
     */
    private lateinit var downloadBinding: DownloadMoreBinding

    val item: Any
    /**
     * Kind flag read by onCreate: 0 means item is a DownloadItem, 1 means it is a FileEntity.
     */
    private val anInt: Int

    constructor(context: Context, info: DownloadItem) : super(context) {
        this.item = info
        this.anInt = 0
        val v = LayoutInflater.from(hostContext).inflate(R.layout.dialog_download_video_more, null, false)
        // Binds the layout's views; the first missing one is reported by its resource name
        var missingId = R.id.iv_close
        // Each lookup runs only if the previous view was found, and missingId is advanced just
        // before it, so when a lookup returns null missingId names the view that failed; for
        // example, if iv_cover is absent the chain falls through with missingId equal to
        // R.id.iv_cover.
        val ivClose = ViewLookup.findChildViewById(R.id.iv_close, v) as ImageView?
        if (ivClose != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewLookup.findChildViewById(R.id.iv_cover, v) as ImageView?
            if (ivCover != null) {
                missingId = R.id.layout_delete
                val layoutDelete = ViewLookup.findChildViewById(R.id.layout_delete, v) as FrameLayout?
                if (layoutDelete != null) {
                    missingId = R.id.layout_lock
                    val layoutLock = ViewLookup.findChildViewById(R.id.layout_lock, v) as FrameLayout?
                    if (layoutLock != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, v) as TextView?
                        if (tvTitle != null) {
                            missingId = R.id.view_line
                            val viewLine = ViewLookup.findChildViewById<View>(R.id.view_line, v)
                            if (viewLine != null) {
                                // The root is cast to LinearLayout, so the layout's top-level view
                                // must be one.
                                downloadBinding = DownloadMoreBinding(
                                    v as LinearLayout,
                                    ivClose,
                                    ivCover,
                                    layoutDelete,
                                    layoutLock,
                                    tvTitle,
                                    viewLine
                                )
                                // Returning here skips the exception below, so that exception is
                                // reached only when some lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the exception message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Does no view work here; the FileEntity branch of onCreate builds its views through the lazy
     * binding on first access.
     */
    constructor(context: Context, entity: FileEntity) : super(context) {
        this.item = entity
        this.anInt = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (anInt == 0) {
            super.onCreate(savedInstanceState)
            val binding = downloadBinding
            showContent(binding.root)
            // Action codes 0, 1 and 2 select close, delete and lock handling in
            // MoreDialogClickListener.
            binding.ivClose.setThrottledClickListener(MoreDialogClickListener(this, 0))
            (item as DownloadItem).apply {
                binding.ivCover.loadImageWithDefaults(thumbnail, true, cornerRadiusDp = 3f)
                binding.tvTitle.text = title
            }
            binding.layoutDelete.setThrottledClickListener(MoreDialogClickListener(this, 1))
            binding.layoutLock.setThrottledClickListener(MoreDialogClickListener(this, 2))
        } else {
            super.onCreate(savedInstanceState)
            showContent(binding.root)
            // FileMoreClickListener receives the same codes 0 to 2 for the close, delete and
            // unlock views of this branch.
            binding.ivClose.setThrottledClickListener(FileMoreClickListener(this, 0))
            (item as FileEntity).apply {
                binding.ivCover.loadImageWithDefaults(coverUrl, true, cornerRadiusDp = 3f)
                binding.tvTitle.text = name
            }
            binding.layoutDelete.setThrottledClickListener(FileMoreClickListener(this, 1))
            // This branch wires layoutUnlock rather than layoutLock.
            binding.layoutUnlock.setThrottledClickListener(FileMoreClickListener(this, 2))
        }
    }

    /** The sheet sits at the bottom. */
    fun showContent(view: View) = showContent(view, android.view.Gravity.BOTTOM)

    /**
     * Taps outside the sheet and the back key both dismiss it; gravity is applied after the
     * content view is set.
     */
    override fun showContent(view: View, gravity: Int) {
        setContentView(view)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(gravity)
    }
}
