package githu.ab12.scroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.lite.tera.iplayerbox.R

/**
 * A vertical scroller for pages with nested lists. A descendant with the id stick_View sticks to
 * the top once scrolled past it; the listener hears each change between sticking and not.
 */
class HTSuperScrollerLayout(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    fun interface OnStickyChangeListener {
        fun onStickyChange(sticky: Boolean)
    }

    private var listener: OnStickyChangeListener? = null
    private var sticky = false

    fun setOnStickyChangeListener(listener: OnStickyChangeListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val stickView = findViewById<View>(R.id.stick_View) ?: return
        // The view's top within this scroller's content, without the translation set below.
        var top = 0
        var v: View = stickView
        while (v !== this) {
            top += v.top
            v = v.parent as View
        }
        stickView.translationY = maxOf(0, t - top).toFloat()
        if ((t > top) != sticky) {
            sticky = t > top
            listener?.onStickyChange(sticky)
        }
    }
}
