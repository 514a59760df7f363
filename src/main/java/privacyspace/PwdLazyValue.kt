/*
 * Builds the gesture-password screen's lazy values. Kind 0 inflates the layout into an
 * UnlockCardBinding. Every other kind, not only 1, returns the launch intent's "mode" extra, which
 * is 0 when it is absent.
 */
package privacyspace

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.UnlockCardBinding
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite

/** Kind 0 builds the gesture screen's binding, 1 reads its "mode" extra. */
class PwdLazyValue(val activity: LpPrivacySpaceSetPwdActivityLite, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The view is inflated without a parent and not attached. Its root is cast to
            // ConstraintLayout, so the layout's root must be one.
            val view = activity.layoutInflater.inflate(R.layout.activity_privacy_set_pwd, null, false)
            UnlockCardBinding(
                view as ConstraintLayout, view.findViewById(R.id.input), view.findViewById(R.id.iv_back),
                view.findViewById(R.id.tv_alert_info), view.findViewById(R.id.tv_forgot_pwd),
                view.findViewById(R.id.tv_fun_desc), view.findViewById(R.id.tv_skip), view.findViewById(R.id.tv_title)
            )
        }
        else -> activity.intent.getIntExtra("mode", 0)
    }
}
