/*
 * Posted steps for the password screen, picked by mode. Mode 0 routes on the screen's own mode. In
 * that case, 0 starts the security screen for a result (mode 1, request 11), 2 opens the info
 * screen and finishes, 3 just finishes, and any other value does nothing. Mode 1 re-enables input
 * and hides the alert. Other modes re-enable input and show the connect hint in grey.
 */
package app.privacy.ui

import android.content.Intent
import android.graphics.Color
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.core.startActivity
import com.lite.tera.iplayerbox.R

class PwdSetupTask(
    val activity: LpPrivacySpaceSetPwdActivityLite,
    val mode: Int,
) : Runnable {
    override fun run() {
        val activity = activity
        when (mode) {
            0 -> {
                when (activity.getMode()) {
                    0 -> {
                        activity.startActivityForResult(Intent(activity, LpPrivacySpaceSetSecurityActivityLite::class.java).apply {
                            putExtra("mode", 1)
                        }, 11)
                        // This schedules the mode 2 branch below, which re-enables input and shows
                        // the connect hint 200 ms later.
                        activity.handler.postDelayed(PwdSetupTask(activity, 2), 200L)
                    }
                    2 -> {
                        startActivity(activity, LpPrivacyInfoActivityLite::class.java)
                        activity.finish()
                    }
                    3 -> {
                        activity.finish()
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                // In this branch and the next, input is re-enabled before the callback fires, and
                // a null callback is skipped.
                activity.getBinding().input.isEnabled = true
                // 8 == View.GONE
                activity.getBinding().tvAlertInfo.visibility = 8
                activity.getBinding().input.callback?.invoke()
            }
            else -> {
                activity.getBinding().input.isEnabled = true
                activity.getBinding().input.callback?.invoke()
                activity.getBinding().tvAlertInfo.setTextColor(Color.parseColor("#595959"))
                activity.getBinding().tvAlertInfo.setText(R.string.t_set_pwd_connect_hint)
            }
        }
    }
}
