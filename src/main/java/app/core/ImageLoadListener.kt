/*
 * A Glide listener that only records failed drawable loads, writing them to the log when the debug
 * flag is on. Both callbacks return false, so Glide still applies the resource, the error drawable
 * or the placeholder to the target itself.
 */
package app.core

import android.graphics.drawable.Drawable
import android.util.Log
import app.debug.DebugFlags
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Logs a failed image load; Glide still shows the error or placeholder itself. */
class ImageLoadListener : RequestListener<Drawable> {
    /**
     * The exception is passed as the throwable so its stack trace is logged; a null exception is
     * allowed.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        if (DebugFlags.enabled) Log.i("iplayer_lite", "image load failed $model", e)
        return false
    }

    /**
     * Returning false lets Glide set the loaded drawable on the target.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
}
