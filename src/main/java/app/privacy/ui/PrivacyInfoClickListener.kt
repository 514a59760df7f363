/*
 * A click listener for the privacy info screen, chosen by mode. Mode 0 acts as a back button. Any
 * other mode opens the password screen with mode 0 when either stored password is empty, and
 * otherwise with mode 3 plus a password-reset analytics event.
 */
package app.privacy.ui

import android.view.View
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import app.core.Analytics
import com.quadevik.player.app.core.startActivity
import app.prefs.AppPrefs

class PrivacyInfoClickListener(
    val activity: LpPrivacyInfoActivityLite,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // Both passwords must be non-empty to count as set, so a single empty one still
                // sends mode 0.
                if (AppPrefs.personalSpacePwd.length <= 0 || AppPrefs.personalSpaceSafePwd.length <= 0) {
                    startActivity(activity, LpPrivacySpaceSetPwdActivityLite::class.java, ModeExtraSetter(0))
                } else {
                    startActivity(activity, LpPrivacySpaceSetPwdActivityLite::class.java, ModeExtraSetter(3))
                    Analytics.trackEvent("Personalvault_password_reset_and", null)
                }
            }
        }
    }
}
