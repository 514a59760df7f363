/*
 * Once the image is ready, copies the loaded Drawable's intrinsic width and height onto the given
 * CouldFile. This happens for whatever mode value is given.
 */
package app.channel

import android.graphics.drawable.Drawable
import app.images.BitmapTarget
import com.quadevik.player.app.http.entity.CouldFile

class FileSizeTarget(
    val file: CouldFile,
    val mode: Int,
) : BitmapTarget() {

    override fun onResourceReady(resource: Any) {
        when(mode){
            0 ->  {
                file.width = (resource as Drawable).intrinsicWidth
                file.height = resource.intrinsicHeight
            }

            else ->  {
                file.width = (resource as Drawable).intrinsicWidth
                file.height = resource.intrinsicHeight
            }
        }
    }
}
