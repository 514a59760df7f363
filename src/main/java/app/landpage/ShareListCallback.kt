/*
 * Applies a loaded share listing to the receiving activity's list. With type 0, it dismisses
 * loading, then either shows the not-exist layout when the result is null or has no files, or
 * passes the files to the adapter with true. With any other type, it appends a further page or
 * marks the end of paging, then sets ownerRef.page to -1.
 */
package app.landpage

import android.view.View
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.http.entity.FileLinkInfo

class ShareListCallback(
    val ownerRef: UidSlot,
    val type: Int
) : Function1<Any?, Any> {

    override fun invoke(param: Any?): Any {
        val fileLinkInfo = param as FileLinkInfo?
        if (this.type == 0) {
            val activity = ownerRef.ᣦ() as ShareReceiveView?
            if (activity != null) {
                (activity as LpShareReceive2ActivityLite).dismissLoading()
            }
            if (fileLinkInfo == null) {
                val sec = ownerRef.ᣦ() as ShareReceiveView?
                if (sec != null) {
                    val b = (sec as LpShareReceive2ActivityLite).binding.value
                    b.rvContent.visibility = View.GONE
                    b.layoutNotExist.visibility = View.VISIBLE
                }
                return Unit
            }
            val files = fileLinkInfo.files
            if (files.isEmpty()) {
                val sec = ownerRef.ᣦ() as ShareReceiveView?
                if (sec != null) {
                    val b = (sec as LpShareReceive2ActivityLite).binding.value
                    b.rvContent.visibility = View.GONE
                    b.layoutNotExist.visibility = View.VISIBLE
                }
                return Unit
            }
            val act = ownerRef.ᣦ() as ShareReceiveView?
            if (act != null) {
                (act as LpShareReceive2ActivityLite).adapter.setItems(files, true)
            }
            return Unit
        }
        if (fileLinkInfo != null) {
            val view = ownerRef.ᣦ() as ShareReceiveView?
            if (view != null) {
                val files2 = fileLinkInfo.files
                val act = view as LpShareReceive2ActivityLite
                // An empty page ends paging: hasMore becomes false and the adapter's loading state
                // is turned off.
                if (files2.isEmpty()) {
                    act.hasMore = false
                    act.adapter.setLoading(false)
                } else {
                    // The count is read before setItems, so only the new rows are announced. For
                    // example, if the count goes from 20 to 30, the call is
                    // notifyItemRangeInserted(20, 10).
                    val start = act.adapter.itemCount
                    act.adapter.setItems(files2, false)
                    act.adapter.notifyItemRangeInserted(start, act.adapter.itemCount - start)
                }
            }
        }
        // This runs for every non-zero type, even when the result or the activity is null. The
        // type 0 branch has already returned, so it leaves page unchanged.
        ownerRef.page = -1
        return Unit
    }
}
