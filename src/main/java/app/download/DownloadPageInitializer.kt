/*
 * Builds the downloading tab's binding when called. Each call inflates view_download_ing with the
 * controller's fragment context and wraps four of its child views in a new ListItemBinding.
 */
package app.download

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import com.lite.tera.iplayerbox.R

/** Kind 0: the downloading tab's binding (view_download_ing) for the page controller. */
class DownloadPageInitializer(val owner: DownloadPageController, val kind: Int) : () -> ListItemBinding {
    override fun invoke(): ListItemBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's detached root
        // for the caller to place. requireContext throws if the fragment is not attached.
        val view = LayoutInflater.from(owner.fragment.requireContext()).inflate(R.layout.view_download_ing, null, false)
        // The cast requires the layout's root to be a FrameLayout; otherwise it throws
        // ClassCastException.
        return ListItemBinding(view as FrameLayout, view.findViewById<ImageView>(R.id.iv_all_delete),
            view.findViewById<FrameLayout>(R.id.layout_suspend), view.findViewById<RecyclerView>(R.id.rv_content),
            view.findViewById<TextView>(R.id.tv_all_text))
    }
}
