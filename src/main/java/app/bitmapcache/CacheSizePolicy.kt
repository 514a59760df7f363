/*
 * Sets cache settings once, when the object is built: a size ratio of 0.2, lowered to 0.15 when
 * ActivityManager reports a low-RAM device. Hardware bitmaps and bitmap reuse are both switched
 * on.
 */
package app.bitmapcache

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat

class CacheSizePolicy(val context: Context) {
    val cacheSizeRatio: Double
    val allowHardwareBitmaps: Boolean
    val reuseBitmaps: Boolean

    init {
        val defaultConfig: Bitmap.Config = com.quadevik.player.app.timing.BitmapConfigHolder.defaultConfig
        var ratio = 0.2
        try {
            // If the service lookup yields null, the !! throws and the catch below keeps the ratio
            // at 0.2.
            if (ContextCompat.getSystemService(context, ActivityManager::class.java)!!.isLowRamDevice) {
                ratio = 0.15
            }
        } catch (e: Exception) {
            // Keep the default ratio when the service is unavailable
        }
        cacheSizeRatio = ratio
        allowHardwareBitmaps = true
        reuseBitmaps = true
    }
}
