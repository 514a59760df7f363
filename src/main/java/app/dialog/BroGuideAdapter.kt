/*
 * Binds guide entries into list rows, each showing a looping Lottie animation above a line of
 * text. onCreateViewHolder inflates the item layout, finds the animation view and the text view,
 * and wraps them in a binding held by GuideViewHolder. onBindViewHolder later casts the holder
 * back to that type and fills both views from the entry at the given position.
 */
package app.dialog

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.player.app.core.UiUtils
import com.quadevik.player.app.data.PlayPauseBinding
import viewutil.ViewLookup
import ui.BaseListAdapter
import com.lite.tera.iplayerbox.R

/** The guide entries (u1fb3_2.ᗄ) under the name the adapter reads them by. */
private typealias FileEntity = AssetFileSpec

class GuideViewHolder(val binding: PlayPauseBinding) : RecyclerView.ViewHolder(binding.root)

class BroGuideAdapter : BaseListAdapter() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as GuideViewHolder
        // A null item returns early, so the row keeps whatever a recycled holder last showed.
        val entity = getItem(position) as FileEntity? ?: return
        val binding = viewHolder.binding

        with(binding.lottieView as LottieAnimationView) {
            // Set before setAnimation, so any images the animation refers to are looked up in this
            // entry's folder.
            imageAssetsFolder = entity.assetsFolder
            setAnimation(entity.fileName)
            // A value of -1 makes the animation repeat without end.
            repeatCount = -1
            playAnimation()
        }

        (binding.tvContent as TextView).setText(entity.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = UiUtils.layoutInflater(parent).inflate(R.layout.item_bro_guide, parent, false)
        // missingId follows the view being looked up, so the exception names whichever ID was not
        // found first.
        var missingId = R.id.lottie_view
        val lottieView = ViewLookup.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
        if (lottieView != null) {
            missingId = R.id.tv_content
            val tvContent = ViewLookup.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent != null) {
                val binding = PlayPauseBinding(view as FrameLayout, lottieView, tvContent)
                return GuideViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
