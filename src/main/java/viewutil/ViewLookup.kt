package viewutil

import android.view.View
import android.view.ViewGroup

/** The view lookup that every hand-written binding factory uses. */
object ViewLookup {
    /**
     * Only the children are searched, in index order, and the first match wins. The view itself
     * is not checked, and a non-group gives null.
     */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View?): T? {
        if (view is ViewGroup)
            for (i in 0 until view.childCount) {
                val v = view.getChildAt(i).findViewById<T>(id)
                if (v != null) return v
            }
        return null
    }
}
