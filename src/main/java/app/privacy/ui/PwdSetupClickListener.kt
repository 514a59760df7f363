/*
 * A click listener for the password screen, chosen by mode. Mode 0 goes back. Mode 1 stores the
 * skip flag, opens the info screen and finishes this one. Every other mode starts the security
 * screen for a result with mode 2 under request code 12, then logs a forgot-password event.
 */
package app.privacy.ui

import android.content.Intent
import android.view.View
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite
import app.core.Analytics
import com.quadevik.player.app.core.startActivity
import app.prefs.AppPrefs

class PwdSetupClickListener(
    val activity: LpPrivacySpaceSetPwdActivityLite,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                AppPrefs.personalSpaceSkip = true
                val activity = activity
                startActivity(activity, LpPrivacyInfoActivityLite::class.java)
                // Finishing removes the password screen from the back stack, so pressing Back on
                // the info screen does not return here.
                activity.finish()
            }
            else -> {
                activity.startActivityForResult(Intent(activity, LpPrivacySpaceSetSecurityActivityLite::class.java).apply {
                    putExtra("mode", 2)
                }, 12)
                Analytics.trackEvent("Personalvault_password_forgot_and", null)
            }
        }
    }
}
