package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quadevik.player.app.core.UiUtils
import com.quadevik.player.app.databinding.LayoutCloudMoreBinding
import app.download2.DownloadQueue
import com.quadevik.player.app.http.entity.CouldFile
import ui.BaseDialog
import com.lite.tera.iplayerbox.R

/**
 * Action sheet for one cloud file, with close, download, report and add-to-personal rows. The
 * download row reflects the DownloadQueue state, and the private row reflects the check on the
 * file id.
 */
class CloudFileDialog(
    context: Context,
    @JvmField val file: CouldFile,
    @JvmField val uid: String,
    @JvmField val linkId: String,
    @JvmField val from: String,
    @JvmField val platform: String
) : BaseDialog(context) {

    /**
     * Declared lazy so that layoutInflater is used only when onCreate first reads `value`, after
     * construction. All rows are wired on that one instance.
     */
    @JvmField
    val binding: Lazy<LayoutCloudMoreBinding> = lazy {
        LayoutCloudMoreBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = binding.value.root
        BaseDialog.setupContentView(this, root)

        with(binding.value) {
            UiUtils.onDebouncedClickCmd(ivClose, CloudFileClickAction(this@CloudFileDialog, 0))
            UiUtils.loadImageWithDefaults(
                ivCover,
                file.file_meta?.thumbnail.orEmpty(),
                true,
                3.0f
            )
            tvName.text = file.file_meta?.display_name.orEmpty()
            UiUtils.onDebouncedClickCmd(layoutDownload, CloudFileClickAction(this@CloudFileDialog, 1))
            UiUtils.onDebouncedClickCmd(layoutReport, CloudFileClickAction(this@CloudFileDialog, 2))
            UiUtils.onDebouncedClickCmd(layoutAdd2personal, CloudFileClickAction(this@CloudFileDialog, 3))
        }

        binding.value.run {
            // State 1 spins rtDown with the loading icon, and state 2 stops it with the completed
            // icon. Every other value, including any unknown state, shows the plain download icon
            // and label.
            when (DownloadQueue.getFileState(file)) {
                1 -> {
                    rtDown.start()
                    rtDown.setImageResource(R.mipmap.ic_sr_more_loading)
                    tvAddToDown.setText(R.string.t_downloading)
                }

                2 -> {
                    rtDown.stop()
                    rtDown.setImageResource(R.mipmap.ic_sr_more_download_c)
                    tvAddToDown.setText(R.string.t_downloaded)
                }

                else -> {
                    rtDown.stop()
                    rtDown.setImageResource(R.mipmap.ic_sr_more_download_u)
                    tvAddToDown.setText(R.string.t_download)
                }
            }
        }

        // A null id is treated as not private.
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
        binding.value.ivIconType.setImageResource(iconRes)
        val tipsRes = if (isPrivate) {
            R.string.t_added_private
        } else {
            R.string.t_add_private
        }
        binding.value.tvAddToPrivate.setText(tipsRes)
    }

    /**
     * Both a touch outside the dialog and the back key dismiss it.
     */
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
