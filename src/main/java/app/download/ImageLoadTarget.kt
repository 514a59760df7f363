/*
 * Receives Glide results for one of two uses, chosen by mode. Mode 0 records a drawable's
 * intrinsic width and height on a download item. Any other mode puts a bitmap into an image-detail
 * activity's image view. Only mode 1 reacts to a failed load, by showing a toast.
 */
package app.download

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.lite.tera.iplayerbox.R
import entity.DownloadItem
import loadtarget.LoadTarget
import app.core.Analytics.showToast

class ImageLoadTarget(val target: Any?, val mode: Int) : LoadTarget() {

    override fun onLoadFailed(loadResult: Drawable?) {
        when (mode) {
            0 -> return
            1 -> showToast(R.string.t_img_load_failed)
            else -> return
        }
    }

    override fun onResourceReady(resource: Any) {
        when (mode) {
            0 -> {
                // Drawable resource → store its intrinsic size on the item
                val drawable = resource as Drawable
                // Drawables without an intrinsic size report -1, which keeps the item's size
                // unknown to the adapter, so the next bind probes again.
                val usHeight = drawable.getIntrinsicWidth()
                val usImageHeight = drawable.getIntrinsicHeight()
                val item = target as DownloadItem
                item.width = usHeight
                item.height = usImageHeight
            }
            else -> {
                // Bitmap resource → show it in the detail activity's image view
                val bitmap = resource as Bitmap
                val activity = target as LpImageDetailActivityLite
                activity.binding.imageView.setImageBitmap(bitmap)
            }
        }
    }
}
