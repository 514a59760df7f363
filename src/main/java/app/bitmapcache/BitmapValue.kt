/*
 * Pairs a bitmap with a map of extras as a value object whose equality, hash and text form all
 * combine both fields.
 */
package app.bitmapcache

import android.graphics.Bitmap
import app.util.Helpers

class BitmapValue(
    val bitmap: Bitmap,
    val extras: Map<*, *>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapValue) return false
        return bitmap == other.bitmap &&
                extras == other.extras
    }


    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix, so any two values with equal bitmaps and equal extras
        // get the same hash.
        return (bitmap.hashCode().times(31)).plus(extras.hashCode())
    }


    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Value(bitmap=").append(this.bitmap).append(", extras=")
        return Helpers.appendMapAndChar(stringBuilder, this.extras, ')').toString()
    }
}
