/*
 * Supplies the share receive screen with its inputs and triggers loading of further file pages.
 * The extra and binding kinds return a value. The paging kind returns Unit and works through side
 * effects on the activity's hasMore flag, its adapter's loading state and the presenter's page
 * number, which together stop the same page from being requested twice.
 */
package app.landpage

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SectionListBinding
import viewutil.ViewLookup
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.lite.tera.iplayerbox.R

// Values of the share receive screen, chosen by kind: the intent extras (0-2),
// the view binding (3) and loading of the next page of files (any other kind).
class ShareReceiveLambda(
    @JvmField val activity: LpShareReceive2ActivityLite,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // A missing extra becomes an empty string, so kinds 0 to 2 never return null.
            0 -> (activity.intent.getStringExtra("linkId") ?: "")
            1 -> (activity.intent.getStringExtra("userId") ?: "")
            2 -> (activity.intent.getStringExtra("platform") ?: "")
            3 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_share_receive_2, null, false)
                // missingId always holds the ID being looked up, so a failed lookup names the
                // first absent view in the error.
                var missingId = R.id.iv_back
                val ivBack = ViewLookup.findChildViewById(R.id.iv_back, view) as ImageView?
                if (ivBack != null) {
                    missingId = R.id.layout_not_exist
                    val layoutNotExist = ViewLookup.findChildViewById(R.id.layout_not_exist, view) as LinearLayout?
                    if (layoutNotExist != null) {
                        missingId = R.id.rv_content
                        val rvContent = ViewLookup.findChildViewById(R.id.rv_content, view) as RecyclerView?
                        if (rvContent != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                            if (tvTitle != null) {
                                // Reached only when all four children exist, and the inflated root
                                // itself must be a LinearLayout.
                                return SectionListBinding(
                                    view as LinearLayout,
                                    ivBack,
                                    layoutNotExist,
                                    rvContent,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
                // For example, if iv_back is found but layout_not_exist is not, missingId is
                // layout_not_exist here.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                if (activity.hasMore) {
                    val count = activity.adapter.dataCount()
                    if (count != 0) {
                        // With pageSize 20, a count of 40 means every page so far was full, so
                        // page 3 is asked for; a count of 45 means the last page was partial, so
                        // paging ends.
                        if (count % activity.pageSize == 0) {
                            // Without a current directory the call ends before the loading state
                            // is touched.
                            val upsaDir = activity.file ?: return Unit
                            activity.adapter.setLoading(true)
                            val presenter = activity.presenter as UidSlot?
                            if (presenter != null) {
                                val page = count / activity.pageSize + 1
                                // A page is requested only once.
                                if (presenter.page != page) {
                                    // The page is recorded before the request is sent, so a repeat
                                    // call with the same count sends nothing.
                                    presenter.page = page
                                    val model = presenter.ᵍ as ShareFileApi?
                                    model?.loadDirectoryFiles(
                                        presenter.uid,
                                        upsaDir.id ?: "",
                                        page,
                                        presenter.pageSize,
                                        ShareListCallback(presenter, 1)
                                    )
                                }
                            }
                        } else {
                            activity.hasMore = false
                            activity.adapter.setLoading(false)
                        }
                    }
                }
                Unit
            }
        }
    }
}
