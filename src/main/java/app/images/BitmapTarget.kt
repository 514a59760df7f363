package app.images

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that only hands the loaded drawable to onResourceReady(resource). */
abstract class BitmapTarget : CustomTarget<Drawable>() {
    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onResourceReady(resource as Any)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
