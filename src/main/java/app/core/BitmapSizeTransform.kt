/*
 * Wraps Glide's center-crop transform so the caller learns the incoming bitmap's width and height,
 * then crops exactly as the parent does.
 */
package app.core

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as ReusableBitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop as BaseBitmapTransform

// Reports the source bitmap's size before the transformation runs.
class BitmapSizeTransform(
    val sizeCallback: (Int, Int) -> Unit
) : BaseBitmapTransform() {

    override fun transform(
        pool: ReusableBitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // These are the dimensions of the bitmap handed in, before it is cropped to outWidth by
        // outHeight.
        sizeCallback(toTransform.width, toTransform.height)
        return super.transform(pool, toTransform, outWidth, outHeight)
    }
}
