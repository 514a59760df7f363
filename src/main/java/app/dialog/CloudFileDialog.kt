/*
 * Shows a bottom sheet of actions for one cloud file: close, download, report and add to personal
 * space. The binding is built lazily and first read in onCreate. onCreate attaches the binding's
 * root at the bottom, gives each action a FileActionClickListener told apart by index 0 to 3, and
 * then shows the file's download state and private status in the icons and labels. showContent
 * installs the content view, lets the dialog be cancelled, including by a touch outside, and
 * applies the gravity.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import app.databinding.RotatingItemBinding as LayoutCloudMoreBinding
import app.download2.DownloadQueue
import com.quadevik.player.app.http.entity.CouldFile
import ui.BaseDialog
import com.lite.tera.iplayerbox.R

class CloudFileDialog(
    context: Context,
    @JvmField val file: CouldFile,
    @JvmField val uid: String,
    @JvmField val linkId: String,
    @JvmField val from: String,
    @JvmField val platform: String
) : BaseDialog(context) {

    @JvmField
    val binding: Lazy<LayoutCloudMoreBinding> = lazy {
        MoreDialogBinder(this, 0).invoke() as LayoutCloudMoreBinding
    }

    val hostContext get() = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = binding.value.root
        BaseDialog.showAtBottom(this, root)

        with(binding.value) {
            ivClose.setThrottledClickListener(FileActionClickListener(this@CloudFileDialog, 0))
            // A null file_meta or thumbnail loads an empty string instead of throwing.
            ivCover.loadImageWithDefaults(
                file.file_meta?.thumbnail.orEmpty(),
                true,
                3.0f
            )
            tvTitle.text = file.file_meta?.display_name.orEmpty()
            layoutDownload.setThrottledClickListener(FileActionClickListener(this@CloudFileDialog, 1))
            layoutReport.setThrottledClickListener(FileActionClickListener(this@CloudFileDialog, 2))
            layoutAdd2personal.setThrottledClickListener(FileActionClickListener(this@CloudFileDialog, 3))
        }

        binding.value.run {
            // State 1 shows a spinning loading icon with the downloading text and state 2 shows a
            // still downloaded icon; any other value shows the plain download action. Both of
            // those branches call stopRotation so the icon never keeps spinning from an earlier
            // state.
            when (DownloadQueue.getFileState(file)) {
                1 -> {
                    ivDownload.startRotation()
                    ivDownload.setImageResource(R.mipmap.ic_sr_more_loading)
                    tvDownload.setText(R.string.t_downloading)
                }

                2 -> {
                    ivDownload.stopRotation()
                    ivDownload.setImageResource(R.mipmap.ic_sr_more_download_c)
                    tvDownload.setText(R.string.t_downloaded)
                }

                else -> {
                    ivDownload.stopRotation()
                    ivDownload.setImageResource(R.mipmap.ic_sr_more_download_u)
                    tvDownload.setText(R.string.t_download)
                }
            }
        }

        // A file with no id counts as not private, so the lock shows the unset icon and the
        // add-to-private text.
        var isPrivate = false
        val id = file.id
        if (id != null) {
            isPrivate = com.bumptech.glide.u1fb3_2.ᔢ(id)
        }
        val iconRes = if (isPrivate) {
            R.mipmap.ic_sr_more_private_s
        } else {
            R.mipmap.ic_sr_more_private_n
        }
        binding.value.ivPersonalLock.setImageResource(iconRes)
        val tipsRes = if (isPrivate) {
            R.string.t_added_private
        } else {
            R.string.t_add_private
        }
        binding.value.tvPersonalLock.setText(tipsRes)
    }

    override fun showContent(
        contentView: View,
        gravity: Int
    ) {
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(gravity)
    }
}
