package app.landpage

import androidx.compose.ui.platform.u1d4d_2
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite

class LinkLoadTask(val linkId: String, val platform: String, val pageSize: Int) : u1d4d_2(1) {
    /**
     * Page state starts at 0 and count at -1 before any load.
     */
    var page = 0
    var loadMoreState = -1
    val holder get() = ᣦ()
    val from get() = platform
    val model get() = pageSize
    val apiOwner get() = ᵍ

    // Shows loading on the screen, then requests the first page of the link's files
    override fun ణ() {
        val view = ᣦ() as ShareReceiveView?
        if (view != null) {
            (view as LpShareReceiveActivityLite).showLoading2()
        }

        (ᵍ as ShareFileApi?)?.loadLinkFiles(linkId, 1, pageSize, ItemClickListener(this, 0))
    }

    override fun ᕒ() {
    }
}
