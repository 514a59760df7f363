/*
 * Binds CouldFile items held by BaseListAdapter into cards inflated from ItemSrUploadBinding. Each
 * bind attaches a throttled ClickListener that carries the item's position and data. It then sizes
 * and pads the card by where it sits in the list and fills the name and cover from file_meta.
 */
package app.landpage

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.dpToPx
import app.core.getLayoutInflater
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import app.home.ClickListener
import app.channel.DispatchHub
import com.quadevik.player.app.http.entity.CouldFile
import com.lite.tera.iplayerbox.databinding.ItemSrUploadBinding
import ui.BaseListAdapter

class UploadAdapter() : BaseListAdapter() {
    /** Told which file card was clicked (ClickListener kind 5). */
    var dispatchHub: DispatchHub? = null
    val listener: DispatchHub? get() = dispatchHub

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinearLayoutHolder(ItemSrUploadBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item returns early and leaves the recycled holder showing whatever it was last
        // bound to.
        val data = getItem(position) as CouldFile? ?: return
        val listener = ClickListener(this, position, data, 5)
        with(holder as LinearLayoutHolder) {
            itemView.setThrottledClickListener(listener)
            // First and last items are wider and get extra outer padding
            itemView.layoutParams.apply {
                // With five items, positions 0 and 4 get 170dp and positions 1 to 3 get 156dp.
                // With a single item, this branch wins.
                if (position == 0) {
                    val newWidth = dpToPx(170)
                    // Layout params are reassigned only when the width actually differs, so
                    // rebinding a card of the same size skips that call.
                    if (width != newWidth) {
                        width = newWidth
                        itemView.layoutParams = this
                    }
                    // The 20dp outer padding sits only on the list's leading edge here, and on the
                    // trailing edge for the last item.
                    itemView.setPadding(dpToPx(20), 0, dpToPx(6), 0)
                }else if (position == itemCount - 1) {
                    val newWidth = dpToPx(170)
                    if (width != newWidth) {
                        width = newWidth
                        itemView.layoutParams = this
                    }
                    itemView.setPadding(dpToPx(6), 0, dpToPx(20), 0)
                }else {
                    val newWidth = dpToPx(156)
                    if (width != newWidth) {
                        width = newWidth
                        itemView.layoutParams = this
                        itemView.setPadding(dpToPx(6), 0, dpToPx(6), 0)
                    }
                }
            }

            // Without file_meta, the name and cover are cleared.
            val nData = data.file_meta
            binding.tvName.text = nData?.display_name ?: ""
            binding.ivCover.loadImageWithDefaults(nData?.thumbnail ?: "", true, 0f)
            // The time label is hidden on every bind.
            binding.tvTime.isVisible = false
        }
    }
}
