package core

import android.view.View
import app.core.setThrottledClickListener

/** The pager page's helpers: the throttled click and the format (extension) of a play URL. */
object AppUtils {
    fun setThrottledClickListener(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)

    /** "https://h/a/b.M3U8?x=1" gives "M3U8"; no extension gives "". */
    fun getUrlFormat(url: String): String = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
}
