/*
 * Click handler for the security setup screen, where the order of constructor arguments picks the
 * behaviour. With the activity first, mode 1 makes the password input focusable, focuses it and
 * asks the input method to show the keyboard. With the binding first, mode 0 saves the typed
 * password if it has at least four characters, reports RESULT_OK, opens the privacy info screen
 * and finishes the activity.
 */
package app.privacy.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite
import com.quadevik.player.app.core.startActivity
import app.databinding.SearchFormBinding
import app.prefs.AppPrefs

class PrivacyClickListener : View.OnClickListener {
    /**
     * 0 selects the save action. Any other value, including the 1 set here, takes the keyboard
     * path.
     */
    private val mode: Int
    private val activity: LpPrivacySpaceSetSecurityActivityLite
    private val binding: SearchFormBinding

    constructor(
        activity: LpPrivacySpaceSetSecurityActivityLite,
        binding: SearchFormBinding
    ) : super() {
        mode = 1
        this.activity = activity
        this.binding = binding
    }

    constructor(
        binding: SearchFormBinding,
        activity: LpPrivacySpaceSetSecurityActivityLite
    ) : super() {
        mode = 0
        this.binding = binding
        this.activity = activity
    }

    override fun onClick(v: View?) {
        val activity = activity
        val binding = binding
        when (mode) {
            0 -> {
                val pwd = binding.input.text.toString()
                // Shorter input does nothing: for example, three characters leaves the stored
                // password and the screen unchanged.
                if (pwd.length >= 4) {
                    AppPrefs.personalSpaceSafePwd = pwd
                    // The result is set before finish() so the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    startActivity(activity, LpPrivacyInfoActivityLite::class.java)
                    activity.finish()
                }
            }

            else -> {
                val etPwd = binding.input
                // Focusability is turned on first so that requestFocus can succeed even if the
                // input was not focusable before.
                binding.input.isFocusable = true
                binding.input.isFocusableInTouchMode = true
                etPwd.requestFocus()

                try {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etPwd, 0)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }
    }
}
