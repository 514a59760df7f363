/*
 * One Robolectric test checks that CustomRenderActivity's binding holds views of its own layout:
 * the ad container is found under the root by its id, and countdownText carries the id
 * tv_down_count_time.
 */
package androidx.activity

import com.lite.tera.iplayerbox.R
import com.quadevik.player.ad.CustomRenderActivity
import app.databinding.CardImageBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingHubTest {
    @Test
    fun customRenderBindingIsBuiltByHubKind22() {
        val activity = Robolectric.buildActivity(CustomRenderActivity::class.java).get()
        // The activity's own binding: hub kind 22 → custom_render_act.
        val binding = activity.binding
        // findViewById must return the very same instance, which proves the container lies inside
        // the root's view tree.
        assertEquals(binding.adContainer, binding.root.findViewById<android.view.View>(binding.adContainer.id))
        assertEquals(R.id.tv_down_count_time, binding.countdownText.id)
    }
}
