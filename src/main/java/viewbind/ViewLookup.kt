package viewbind

import android.view.View

/** Finds a view by id under a layout root (the root itself included), for the binding builders. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = root.findViewById(id)
}
