/*
 * Builds the PIN screen's lazy values. Kind 0 inflates the layout into a SearchFormBinding, and
 * kind 1 reads "mode". Any other kind calls activity.getBinding() and returns lexendA to lexendD
 * in that order.
 */
package privacyspace

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SearchFormBinding
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite

/** Kind 0 builds the PIN screen's binding, 1 reads its "mode" extra, 2 lists its four digit slots. */
class SecurityLazyValue(val activity: LpPrivacySpaceSetSecurityActivityLite, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val view = activity.layoutInflater.inflate(R.layout.activity_privacy_set_security, null, false)
            // The arguments follow SearchFormBinding's constructor order. Swapping two ids would
            // bind the wrong views without any error.
            SearchFormBinding(
                view as ConstraintLayout, view.findViewById(R.id.et_pwd), view.findViewById(R.id.iv_back),
                view.findViewById(R.id.tv_confirm), view.findViewById(R.id.tv_error_hint), view.findViewById(R.id.tv_pwd1),
                view.findViewById(R.id.tv_pwd2), view.findViewById(R.id.tv_pwd3), view.findViewById(R.id.tv_pwd4),
                view.findViewById(R.id.tv_title)
            )
        }
        // A launch without the extra gives mode 0.
        1 -> activity.intent.getIntExtra("mode", 0)
        else -> activity.getBinding().let { arrayOf(it.lexendA, it.lexendB, it.lexendC, it.lexendD) }
    }
}
