/*
 * Lists one folder of a shared link. The folder comes from the companion's pendingFile, which is
 * read once when the activity object is built, so a caller must set it before starting the screen.
 * The ids are produced lazily by ShareReceiveLambda. initView wires the adapter, shows loading and
 * asks the model for page 1, whose result goes to ShareListCallback. initData adds the back and
 * scroll-end handlers.
 */
package com.quadevik.player.app.act.sr

import androidx.recyclerview.widget.LinearLayoutManager
import app.core.setOnScrollEndListener
import app.core.setThrottledClickListener
import app.databinding.SectionListBinding
import app.landpage.CouldFileAction
import app.landpage.ShareFileAdapter
import app.landpage.ShareFileApi
import app.landpage.ShareListCallback
import app.landpage.ShareReceiveLambda
import app.landpage.ShareReceiveView
import app.landpage.UidSlot
import com.quadevik.player.app.base.BaseMvpActivity
import com.quadevik.player.app.http.entity.CouldFile

/** A folder inside a shared link: its files with paging. Extras linkId, userId, platform. */
class LpShareReceive2ActivityLite : BaseMvpActivity<ShareFileApi, ShareReceiveView, UidSlot>(), ShareReceiveView {
    /**
     * Kept as a Lazy object rather than a delegate, so every use reads binding.value, and the
     * first read builds the binding.
     */
    val binding = lazy { ShareReceiveLambda(this, 3)() as SectionListBinding }
    val linkId by lazy { ShareReceiveLambda(this, 0)() as String }
    val userId by lazy { ShareReceiveLambda(this, 1)() as String }
    val platform by lazy { ShareReceiveLambda(this, 2)() as String }
    /** The folder shown, handed over by Navigator.openFile. */
    val file: CouldFile? = pendingFile
    val adapter = ShareFileAdapter("landpage")
    val pageSize = 20
    var hasMore = true
    override val presenter: UidSlot? get() = mvpPresenter as UidSlot?

    override fun createPresenter() = UidSlot(userId, pageSize)
    override fun createModel() = ShareFileApi(platform)
    override fun createView() = this

    override fun initView() {
        setContentView(binding.value.root)
        binding.value.tvTitle.text = file?.file_meta?.display_name ?: ""
        binding.value.rvContent.layoutManager = LinearLayoutManager(this)
        binding.value.rvContent.adapter = adapter
        adapter.itemClick = CouldFileAction(this, 0)
        adapter.actionClick = CouldFileAction(this, 1)
        showLoading2()
        // The folder listing takes the owner's uid in its path.
        (presenter?.ᵍ as ShareFileApi).loadDirectoryFiles(userId, file?.id ?: "", 1, pageSize, ShareListCallback(presenter as UidSlot, 0))
    }

    override fun initData() {
        binding.value.ivBack.setThrottledClickListener { finish() }
        // Later pages are handled by ShareReceiveLambda kind 4 when the list scrolls to its end.
        binding.value.rvContent.setOnScrollEndListener { ShareReceiveLambda(this, 4)() }
    }

    companion object {
        var pendingFile: CouldFile? = null
    }
}
