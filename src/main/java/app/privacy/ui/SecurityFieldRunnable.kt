/*
 * Runnable for the security setup screen that acts on the password input according to its mode.
 * Mode 0 makes the field focusable, focuses it and asks the input method to show the keyboard. Any
 * other mode clears the text. The binding is read from the activity each time run() executes.
 */
package app.privacy.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite

class SecurityFieldRunnable(
    private val activity: LpPrivacySpaceSetSecurityActivityLite,
    private val mode: Int
) : Runnable {
    override fun run() {
        val securityActivity = activity
        val action = mode
        when (action) {
            0 -> {
                val etPwd = securityActivity.getBinding().input
                securityActivity.getBinding().input.isFocusable = true
                securityActivity.getBinding().input.isFocusableInTouchMode = true
                etPwd.requestFocus()

                try {
                    val imm = securityActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etPwd, 0)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }

            else -> {
                val etPwd = securityActivity.getBinding().input
                etPwd.setText("")
            }
        }
    }
}
