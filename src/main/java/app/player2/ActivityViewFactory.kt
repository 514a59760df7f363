/*
 * Supplies one value per viewId for LpPlayPageActivity. Id 0 inflates the play page layout into a
 * PagerBinding, and ids 1 and 2 build the volume controller and playlist panel from
 * activity.binding, so they can only run once that binding exists. Id 3 reads the open_from intent
 * extra, and any other id triggers initData.
 */
package app.player2

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerBinding
import app.player.PlaylistPanel
import app.player.VolumeController
import viewutil.ViewLookup
import app.volume.VolumeLayoutBinding
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.lite.tera.iplayerbox.R

class ActivityViewFactory(
    val activity: LpPlayPageActivity,
    val viewId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (viewId) {
            0 -> {
                // Inflate the play page layout and bind its required child views
                val view = activity.layoutInflater.inflate(R.layout.activity_playpage, null, false)
                // missingId is moved forward alongside the lookups, so the thrown message names
                // the first required child that was absent; e.g. if layout_volume is missing, the
                // error reports layout_volume.
                var missingId = R.id.layout_common_container
                val layoutCommonContainer =
                    ViewLookup.findChildViewById(R.id.layout_common_container, view) as FrameLayout?
                if (layoutCommonContainer != null) {
                    missingId = R.id.layout_volume
                    val volumeView = ViewLookup.findChildViewById<View>(R.id.layout_volume, view)
                    if (volumeView != null) {
                        val layoutVolume = VolumeLayoutBinding.bind(volumeView)
                        val liteVp = ViewLookup.findChildViewById(R.id.lite_vp, view) as ViewPager2?
                        if (liteVp != null) {
                            return PagerBinding(view as ConstraintLayout, layoutCommonContainer, layoutVolume, liteVp)
                        }
                        missingId = R.id.lite_vp
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> VolumeController(activity, activity.binding.layoutVolume)
            2 -> PlaylistPanel(activity.binding.layoutCommonContainer, activity)
            // A missing extra yields an empty string, never null.
            3 -> activity.intent.getStringExtra("open_from") ?: ""
            else -> {
                // initData runs only when a current page is set, and the result is always Unit.
                val page = activity.currentPage
                if (page != null) {
                    activity.initData()
                }
                Unit
            }
        }
    }
}
