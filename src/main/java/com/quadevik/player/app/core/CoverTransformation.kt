/*
 * A Glide bitmap transformation that reports a cover's pixel size and passes the bitmap through
 * unchanged.
 */
package com.quadevik.player.app.core

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Leaves the cover as it is and tells [onSize] its width and height. */
class CoverTransformation(private val onSize: (Int, Int) -> Unit) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Runs on each transform Glide performs and reports the decoded bitmap's size, not the
        // requested outWidth and outHeight.
        onSize(toTransform.width, toTransform.height)
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is only the class name, so all instances share one cache key whatever their
        // onSize callback is.
        messageDigest.update(javaClass.name.toByteArray())
    }
}
