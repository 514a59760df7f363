/*
 * Acts as a Glide request listener that reveals the given view only when an image loads
 * successfully.
 */
package com.quadevik.player.app.home

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Kinds 0 (home) and 1 (vault): a video row's play icon shows once its cover has loaded. */
class SpeedOption(val view: View, val kind: Int) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide handle the failure normally, and the view's visibility is left as
     * it was.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Any other kind still loads the image but leaves visibility unchanged.
        if (kind == 0 || kind == 1) view.visibility = View.VISIBLE
        // False lets Glide still put the drawable into its target.
        return false
    }
}
