/*
 * Drives paging of a channel's file list. loadFiles always requests page 1, and loadPage requests
 * a chosen page. Each calls requestFilesByPage on ᵍ cast to ChannelFileApi when dirId is empty,
 * and requestDirFiles otherwise. Each request carries a FileLinkInfoHandler built with this
 * presenter and a kind number. showLinkInfo passes a FileLinkInfo to ᣦ() cast to ChannelView.
 * currentPage is the only state the two load methods share.
 */
package app.channel

import androidx.compose.ui.platform.u1d4d_2
import com.quadevik.player.app.http.entity.FileLinkInfo

/**
 * 频道文件 Presenter：加载根目录或子目录的文件，按页请求，并把结果交给视图。
 */
class ChannelFilePresenter(val pageSize: Int) : u1d4d_2(1) {
    /** 最近请求的页号；重复请求同一页时忽略。 */
    @JvmField
    var currentPage: Int = -1
    @JvmField
    var totalCount: Int = 0

    override fun ᕒ() {}

    /** 加载第一页；dirId 为空时加载根目录。 */
    fun loadFiles(uid: String, dirId: String) {
        // This always asks for page 1 and resets currentPage, so a later loadPage for any page,
        // including 1, is not dropped as a repeat.
        currentPage = -1
        (ᣦ() as ChannelView?)?.onShowLoadingRequested()
        if (dirId.isEmpty()) {
            (ᵍ as ChannelFileApi?)?.requestFilesByPage(
                uid, 1, pageSize, FileLinkInfoHandler(this, 0)
            )
        } else {
            (ᵍ as ChannelFileApi?)?.requestDirFiles(
                uid, dirId, 1, pageSize, FileLinkInfoHandler(this, 1)
            )
        }
    }

    /** 加载指定页；dirId 为空时加载根目录。 */
    fun loadPage(pageIndex: Int, uid: String, dirId: String) {
        // A repeat of the last requested page returns without sending anything. currentPage is set
        // before the request goes out, so the guard also holds while that request is still
        // pending.
        if (currentPage == pageIndex) return
        currentPage = pageIndex
        // Root requests pass kind 2 and directory requests kind 3, distinct from the 0 and 1 that
        // loadFiles uses.
        if (dirId.isEmpty()) {
            (ᵍ as ChannelFileApi?)?.requestFilesByPage(
                uid, pageIndex, pageSize, FileLinkInfoHandler(this, 2)
            )
        } else {
            (ᵍ as ChannelFileApi?)?.requestDirFiles(
                uid, dirId, pageIndex, pageSize, FileLinkInfoHandler(this, 3)
            )
        }
    }

    /** 把加载结果（用户、文件、热门与最近视频）交给视图。 */
    fun showLinkInfo(info: FileLinkInfo?) {
        // onDialogCancelled runs on every result, before any branch.
        val v = ᣦ() as ChannelView?
        v?.onDialogCancelled()
        // A null result and a result with an empty files list both end in showLoading. In the
        // empty case the user is still shown first.
        if (info == null) {
            v?.showLoading()
        } else {
            info.user?.let { v?.showUser(it) }
            val files = info.files
            if (files.isEmpty()) {
                v?.showLoading()
            } else {
                // Null hot or recent lists become empty lists, so showGroups always gets three
                // non-null lists.
                val hot = info.hotVideos ?: emptyList()
                val recent = info.recentVideos ?: emptyList()
                v?.showGroups(files, hot, recent)
            }
        }
    }

    fun onFileLinkInfoLoaded(info: FileLinkInfo?) = showLinkInfo(info)

    fun getView(): Any? = ᣦ()

    fun loadChannel(uid: String, dirId: String) = loadFiles(uid, dirId)
}
