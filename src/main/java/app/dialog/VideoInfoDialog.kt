/*
 * A dialog with two modes, chosen by constructor. Built from an activity and a URL, it takes mode
 * 0 and stores a lazy MoreInflater binding in info. Built from a FileInfo, it takes mode 1 and
 * keeps that FileInfo in info. In onCreate, mode 0 attaches the lazy binding's root and wires the
 * close button. Mode 1 inflates the video info layout, checks every required view, and fills in
 * name, size, format, path and modified date. The two modes pass different indexes, 9 and 10, to
 * LandPageClickListener.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.player.app.core.UiUtils
import com.quadevik.player.app.databinding.MoreInflater
import com.quadevik.player.app.databinding.ivClose
import com.quadevik.player.app.entity.modified
import app.browser.mContext
import app.browser.setupContentView
import com.quadevik.player.app.entity.FileInfo
import com.quadevik.player.app.landpage.LandPageClickListener
import com.quadevik.player.app.layout.DialogVideoInfoBinding
import viewutil.ViewLookup
import ui.BaseDialog
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R

class VideoInfoDialog : BaseDialog {

    @JvmField
    val mode: Int

    @JvmField
    val info: Any

    constructor(activity: Activity, url: String) : super(activity) {
        mode = defaultMode
        info = lazy {
            androidx.activity.u1fb3_2(this, 27).invoke() as MoreInflater
        }
    }

    constructor(context: Context, info: FileInfo) : super(context) {
        mode = 1
        this.info = info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            defaultMode -> {
                super.onCreate(savedInstanceState)
                // This cast holds because mode 0 comes only from the constructor that stores a
                // Lazy here.
                val binding = info as Lazy<MoreInflater>

                val root = binding.value.root
                BaseDialog.setupContentView(this, root)

                val ivClose = binding.value.ivClose
                UiUtils.onDebouncedClickCmd(ivClose, LandPageClickListener(this, 9))
            }

            else -> {
                super.onCreate(savedInstanceState)
                val context = mContext
                // Inflated with no parent, so the view is attached only when setupContentView
                // installs it.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_video_info, null, false)

                // Each required view is looked up in turn, and the first missing one throws a
                // NullPointerException naming its resource entry.
                val ivClose = ViewLookup.findChildViewById(R.id.iv_close, view) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.iv_close)
                        }"
                    )

                val tvFormatContent = ViewLookup.findChildViewById(R.id.tv_format_content, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_format_content)
                        }"
                    )

                val tvFormatLabel = ViewLookup.findChildViewById(R.id.tv_format_label, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_format_label)
                        }"
                    )

                // tv_info is only checked for presence; nothing here sets its text.
                if ((ViewLookup.findChildViewById(R.id.tv_info, view) as LexendTextView?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_info)
                        }"
                    )
                }

                val tvModifyContent = ViewLookup.findChildViewById(R.id.tv_modify_content, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_modify_content)
                        }"
                    )

                val tvModifyLabel = ViewLookup.findChildViewById(R.id.tv_modify_label, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_modify_label)
                        }"
                    )

                val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_name)
                        }"
                    )

                val tvPathContent = ViewLookup.findChildViewById(R.id.tv_path_content, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_path_content)
                        }"
                    )

                val tvPathLabel = ViewLookup.findChildViewById(R.id.tv_path_label, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_path_label)
                        }"
                    )

                val tvSizeContent = ViewLookup.findChildViewById(R.id.tv_size_content, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_size_content)
                        }"
                    )

                val tvSizeLabel = ViewLookup.findChildViewById(R.id.tv_size_label, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(R.id.tv_size_label)
                        }"
                    )

                val layout = view as ConstraintLayout
                DialogVideoInfoBinding()
                BaseDialog.setupContentView(this, layout)

                val fileInfo = info as FileInfo
                tvName.text = fileInfo.name
                // Each label is the localized string with a colon and a space appended, for
                // example "Size: ".
                tvSizeLabel.text = context.resources.getString(R.string.t_size).plus(": ")

                // With the #.0 pattern, the formatted number always shows one digit after the
                // decimal point.
                val previewStr = UiUtils.formatFileSize(fileInfo.size, "#.0")

                tvSizeContent.text = previewStr

                tvFormatLabel.text = context.resources.getString(R.string.t_format).plus(": ")
                val formatProbe = UiUtils.getFileExtension(fileInfo.name)
                // An empty extension from the name falls back to the path's extension, so a name
                // without one can still show a format.
                val formatSpec = if (formatProbe.isEmpty()) {
                    UiUtils.getFileExtension(fileInfo.path)
                } else {
                    formatProbe
                }

                tvFormatContent.text = formatSpec

                tvPathLabel.text = context.resources.getString(R.string.t_path).plus(": ")

                val pathStr = fileInfo.path
                tvPathContent.text = pathStr

                // Multi-line paths get extra top spacing on both label and content
                tvPathContent.post { if (tvPathContent.lineCount > 1) {
                    // This code runs inside post because lineCount is only valid once the text has
                    // been laid out; before that the check would not see the wrapped lines.
                    val labelTop = UiUtils.dpToPx(13)
                    val labelParams = tvPathLabel.layoutParams as ViewGroup.MarginLayoutParams
                    labelParams.topMargin = labelTop
                    // Assigning layoutParams again requests a new layout, so the changed margin
                    // takes effect.
                    tvPathLabel.layoutParams = labelParams

                    val contentTop = UiUtils.dpToPx(13)
                    val contentParams = tvPathContent.layoutParams as ViewGroup.MarginLayoutParams
                    contentParams.topMargin = contentTop
                    tvPathContent.layoutParams = contentParams
                } }

                tvModifyLabel.text = context.resources.getString(R.string.t_modified).plus(": ")
                // The pattern shows year, month and day, separated by slashes, with no time.
                val compactDate = UiUtils.formatDate(
                    fileInfo.modified,
                    "yyyy/MM/dd"
                )

                tvModifyContent.text = compactDate

                UiUtils.onDebouncedClickCmd(ivClose, LandPageClickListener(this, 10))
            }
        }
    }

    companion object {

        /**
         * Mode value for the activity-and-URL constructor; mode 1 has no named constant.
         */
        const val defaultMode = 0
    }
}
