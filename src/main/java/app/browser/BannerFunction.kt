/*
 * Acts as a zero-argument function whose behaviour is picked by kind. Kind 0 moves the search
 * controller's banner pager forward one page, wrapping to the first page after the last. Any other
 * kind inflates the how-to-use navigation layout and wraps it in a BannerBinding. It checks the
 * indicator first and then the pager, and throws with the id of the first view it cannot find.
 */
package app.browser

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.core.getLayoutInflater
import app.databinding.BannerBinding
import app.dialog.BroGuideAdapter
import viewutil.ViewLookup
import com.quadevik.player.app.widget.CustomPointIndicator
import com.lite.tera.iplayerbox.R

class BannerFunction(private val kind: Int, private val owner: SearchController) : Function0<Any> {
    /**
     * Secondary constructor with the arguments swapped; it only forwards to the primary one.
     */
    constructor(owner: SearchController, kind: Int) : this(kind, owner)

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                owner.bannerHolder.value.viewpager.run {
                    val next = currentItem + 1
                    val total = (owner.resultAdapter.value as BroGuideAdapter).itemCount
                    // Wraps around. With 3 pages and currentItem 2, next is 3, which is not below
                    // total, so the pager returns to page 0.
                    currentItem = when (next >= total) {
                        true -> 0
                        else -> next
                    }
                }
                // Kind 0 yields Unit because invoke must return Any.
                Unit
            }
            else -> {
                val root: LinearLayout = owner.binding.root
                // Inflated with no parent and not attached, so the returned binding's root is not
                // yet in any view hierarchy.
                val view = root.getLayoutInflater().inflate(R.layout.view_bro_nav_howuse, null, false)
                // Id of the first child view that could not be found, for the error message
                var missingId = R.id.view_indicator
                val indicator = ViewLookup.findChildViewById(R.id.view_indicator, view) as CustomPointIndicator?
                if (indicator != null) {
                    missingId = R.id.viewpager
                    val pager = ViewLookup.findChildViewById(R.id.viewpager, view) as ViewPager2?
                    if (pager != null) {
                        // The inflated root is cast to LinearLayout, and a layout with another
                        // root type throws ClassCastException here.
                        return BannerBinding(view as LinearLayout, indicator, pager)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
