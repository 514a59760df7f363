/*
 * Supplies values to the second channel info activity, chosen by kind. Kind 0 reads the channel
 * info extra and kind 1 the dir info extra. Kind 2 inflates the page layout into a
 * ListPanelBinding. Any other kind loads the next page of files. Paging reads and writes the
 * activity's hasMore flag and the adapter's isLoadingMore flag. It also uses the adapter's item
 * count, pageSize and the presenter, which must be a ChannelFilePresenter or null.
 */
package app.channel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite
import app.databinding.ListPanelBinding
import viewutil.ViewLookup
import com.lite.tera.iplayerbox.R

class ChannelInfoSupplier(
    private val context: LpUserChannelInfo2ActivityLite,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            KIND_GET_CHANNEL_INFO -> {
                val info: ChannelInfo? = context.intent
                    .getParcelableExtra("channel_info")
                return if (info == null) {
                    null
                } else {
                    // The returned channel info always carries an empty name, whatever the extra
                    // held.
                    info.name = ""
                    info
                }
            }

            KIND_GET_DIR_INFO -> {
                // Returns null when the intent has no dir info.
                val info: DirInfo? = context.intent
                    .getParcelableExtra<DirInfo?>("dir_info")
                return info
            }

            KIND_INFLATE_LAYOUT -> {
                val layoutId = R.layout.activity_channel_info2
                val root = context.layoutInflater.inflate(layoutId, null, false)
                // Every required view is looked up in turn. The first missing one aborts with a
                // NullPointerException naming its resource.
                val ivBack = ViewLookup.findChildViewById(R.id.iv_back, root) as ImageView? ?: throw createLayoutException(root, R.id.iv_back)
                val ivClose = ViewLookup.findChildViewById(R.id.iv_close, root) as ImageView? ?: throw createLayoutException(root, R.id.iv_close)
                val layoutNotExist = ViewLookup.findChildViewById(R.id.layout_not_exist, root) as LinearLayout? ?: throw createLayoutException(root, R.id.layout_not_exist)
                val rvContent = ViewLookup.findChildViewById(R.id.rv_content, root) as RecyclerView? ?: throw createLayoutException(root, R.id.rv_content)
                val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, root) as TextView? ?: throw createLayoutException(root, R.id.tv_title)
                return ListPanelBinding(
                    root as ConstraintLayout,
                    ivBack,
                    ivClose,
                    layoutNotExist,
                    rvContent,
                    tvTitle
                )
            }

            else -> {
                // Nothing loads when paging has ended or the list is still empty. The Unit return
                // marks that no value is supplied.
                if (!context.hasMore) return Unit
                val currentCount = context.adapter.dataCount()
                if (currentCount == 0) return Unit
                val pageSize = context.pageSize
                // Only a completely filled last page means more pages may follow
                if (currentCount % pageSize == 0) {
                    // The next page number comes from the count. For example, 40 items with
                    // pageSize 20 asks for page 3 of this channel, inside the current directory or
                    // an empty dir id.
                    val info: ChannelInfo = context.channelInfo ?: return Unit
                    // The adapter is marked as loading before the request goes out.
                    context.adapter.isLoadingMore = true
                    val presenter = context.presenter as ChannelFilePresenter?
                    presenter?.loadPage(
                        (currentCount / pageSize) + 1,
                        info.id,
                        context.dirInfo?.dirId.orEmpty()
                    )
                } else {
                    // A partial last page ends paging for good. For example, 45 items with
                    // pageSize 20 clears hasMore and the loading flag.
                    context.hasMore = false
                    context.adapter.isLoadingMore = false
                }
                return Unit
            }
        }
    }

    /**
     * Builds the error thrown during layout inflation, using the full resource name of the missing
     * id.
     */
    private fun createLayoutException(root: View, id: Int): Throwable {
        val name = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + name)
    }

    companion object {
        private const val KIND_GET_CHANNEL_INFO: Int = 0
        private const val KIND_GET_DIR_INFO: Int = 1
        private const val KIND_INFLATE_LAYOUT: Int = 2
    }
}
