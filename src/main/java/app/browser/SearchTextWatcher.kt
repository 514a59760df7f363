/*
 * One TextWatcher is shared by several screens: which picks the screen and controller is cast to
 * match it. Only afterTextChanged does any work. Depending on which, it refreshes the search
 * icons, updates a report counter, enables a confirm button, or fills and checks a four-character
 * entry.
 */
package app.browser

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quadevik.player.app.core.startActivity
import app.files.FileMarkerStore
import app.prefs.AppPrefs
import app.privacy.ui.ModeExtraSetter
import app.privacy.ui.SecurityFieldRunnable
import com.quadevik.player.app.act.LpReportActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetSecurityActivityLite

class SearchTextWatcher(val controller: Any, val which: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Each branch casts controller to a fixed type, so every which value must come with that
        // type. Any value other than 0, 1 or 2 goes to setData.
        when (which) {
            0 -> (controller as SearchController).updateClearIcon()

            1 -> (controller as LpReportActivityLite).updateCount()

            // The button is enabled for any non-empty text, and a null Editable counts as length
            // 0.
            2 -> (controller as FileMarkerStore).confirmButton.isEnabled = (s?.length ?: 0) > 0

            else -> setData(controller as LpPrivacySpaceSetSecurityActivityLite)
        }
    }

    private fun setData(act: LpPrivacySpaceSetSecurityActivityLite) {
        val inputText = act.getBinding().input.text.toString()
        val length = inputText.length
        // The four slots are filled from the text, e.g. "12" gives "1", "2", "", "". Characters
        // past the fourth are not shown.
        repeat(4) { index ->
            if (index < length) {
                act.keypadViews.value[index].text = try {
                    inputText[index].toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                act.keypadViews.value[index].text = ""
            }
        }

        // In mode 1, confirm is enabled once there are four characters. Other modes compare the
        // whole text with the stored value as soon as it reaches four characters. A match opens
        // LpPrivacySpaceSetPwdActivityLite with ModeExtraSetter(2), returns RESULT_OK and
        // finishes. A mismatch shows the error hint and posts SecurityFieldRunnable after 300 ms.
        if (act.mode.value == 1) {
            act.getBinding().tvConfirm.isEnabled = length >= 4
        } else {
            if (length >= 4) {
                val pwd = AppPrefs.personalSpaceSafePwd
                if (pwd == inputText) {
                    startActivity(
                            act,
                            LpPrivacySpaceSetPwdActivityLite::class.java,
                            ModeExtraSetter(2)
                    )
                    act.setResult(android.app.Activity.RESULT_OK)
                    act.finish()
                } else {
                    act.getBinding().tvErrorHint.visibility = View.VISIBLE
                    act.handler.postDelayed(SecurityFieldRunnable(act, 1), 300)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
