package com.quadevik.player.app.act

import androidx.activity.u1fb3_2
import androidx.core.view.isVisible
import app.core.setThrottledClickListener
import app.databinding.ImagePreviewBinding
import app.download2.DownloadQueue
import app.lite.ui.FileItem
import app.lite.ui.ImageDetailClickListener
import callbacks.DismissableDialog
import com.bumptech.glide.Glide
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.base.EmptyMvpActivity

/**
 * Viewer of a shared image (handed over in [pendingImage]): back, download, add to vault, report, premium.
 */
class LpImageDetailActivityLite : EmptyMvpActivity() {
    val binding by lazy { u1fb3_2(this, 17)() as ImagePreviewBinding }
    private val item = pendingItem
    private val downloadListener = DismissableDialog(this, 5)

    fun currentFile(): FileItem? = item
    fun currentItem() = item
    fun previewBinding() = binding

    override fun initView() {
        setContentView(binding.root)
        binding.tvTitle.text = item?.name ?: ""
        binding.tvAddPrivateHint.setText(R.string.t_add_private)
        Glide.with(this).load(item?.cover?.thumbnail).error(R.mipmap.ic_list_df_photo).into(binding.photoView)
        refresh()
    }

    override fun initData() {
        binding.ivBack.setThrottledClickListener(ImageDetailClickListener(this, 0))
        binding.ivReport.setThrottledClickListener(ImageDetailClickListener(this, 1))
        binding.ivVip.setThrottledClickListener(ImageDetailClickListener(this, 2))
        binding.ivDownload.setThrottledClickListener(ImageDetailClickListener(this, 3))
        binding.ivAddPrivate.setThrottledClickListener(ImageDetailClickListener(this, 4))
        DownloadQueue.addListener(downloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadQueue.removeListener(downloadListener)
    }

    /** Shows the image's download state on the download button and its vault state on the vault one. */
    fun refresh() {
        val state = DownloadQueue.getDownloadState(item?.cover?.fileId ?: "")
        binding.ivDownload.setImageResource(if (state == 2) R.mipmap.ic_play_download_complete else R.mipmap.ic_play_download_un)
        // As the file sheet: an image not yet in the vault offers to add it, one in the vault opens the vault.
        val inVault = com.bumptech.glide.u1fb3_2.ᔢ(item?.cover?.fileId ?: "")
        binding.ivAddPrivate.setImageResource(if (inVault) R.mipmap.ic_play_private_s else R.mipmap.ic_play_private_un)
        binding.tvAddPrivateHint.isVisible = !inVault
    }

    /** Shows the loading ring while the image downloads, the download button otherwise. */
    fun updateState(loading: Boolean, button: Boolean) {
        binding.layoutLoading.isVisible = loading
        binding.ivDownload.isVisible = button
    }

    companion object {
        var pendingItem: FileItem? = null
        var pendingImage: FileItem?
            get() = pendingItem
            set(value) { pendingItem = value }
    }
}
