package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.player.ad.CustomRenderActivity

/** Binding of custom_render_act, built by the binding hub androidx.activity.u1fb3_2 kind 22. */
class CustomRenderActBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val ivCloseLeft: ImageView,
    @JvmField val ivCloseRight: ImageView,
    @JvmField val countdownText: TextView,
    @JvmField val vCountDown: CardView
) {
    companion object {
        /** The activity's own inflater carries the activity as its context. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomRenderActBinding =
            androidx.activity.u1fb3_2(inflater.context as CustomRenderActivity, 22)() as CustomRenderActBinding
    }
}

/** The name CustomRenderActivity uses. */
typealias ActivityBinding = CustomRenderActBinding
