package loadtarget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that hands the loaded resource to [onResourceReady] (resource). */
abstract class LoadTarget : CustomTarget<Drawable>() {
    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onResourceReady(resource as Any)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
