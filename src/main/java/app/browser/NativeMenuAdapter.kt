/*
 * List adapter for the browser's native menu. Each row is inflated from item_bro_native_menu and
 * checked for its icon and name views. It is then bound to a NativeMenuItem's icon and text, with
 * a throttled ClickListener of kind 3 carrying the adapter, position and item.
 */
package app.browser

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import com.quadevik.player.app.databinding.ToggleBinding
import app.home.ClickListener
import viewutil.ViewLookup
import ui.BaseListAdapter
import com.lite.tera.iplayerbox.R

class NativeMenuAdapter : BaseListAdapter() {
    var listener: NavListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NavItemHolder).binding.run {
            val item = getItem(position) as NativeMenuItem?
            ?: return
            this.icon.setImageResource(item.iconRes)
            this.name.text = item.text
            // A new listener is set on every bind, so a recycled row reports its current position
            // and item.
            root.setThrottledClickListener(ClickListener(this@NativeMenuAdapter, position, item, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.item_bro_native_menu, parent, false)
        // Id of the first child view that could not be found, for the error message
        var missingId = R.id.iv_icon
        val icon = ViewLookup.findChildViewById(R.id.iv_icon, view) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_name
            val name = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
            if (name != null) {
                // The row root is cast to FrameLayout, and the cast throws for any other root
                // type.
                val binding = ToggleBinding(view as FrameLayout, icon, name)
                return NavItemHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message names whichever of the two ids was missing first, following missingId.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
