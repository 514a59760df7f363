/*
 * Inflates the item_sr_upload layout and gathers its cover, name and time views, found by id under
 * the root, into one holder.
 */
package upload

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lite.tera.iplayerbox.R

/** The landing page's hot/recent file card (item_sr_upload): cover, name and time. */
class ItemSrUploadBinding(val root: LinearLayout, val ivCover: ImageView, val tvName: TextView, val tvTime: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemSrUploadBinding {
            // The cast needs the layout's root view to be a LinearLayout; any other root throws
            // ClassCastException here.
            val root = inflater.inflate(R.layout.item_sr_upload, parent, attach) as LinearLayout
            return ItemSrUploadBinding(root, root.findViewById(R.id.iv_cover), root.findViewById(R.id.tv_name), root.findViewById(R.id.tv_time))
        }
    }
}
