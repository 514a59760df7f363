/*
 * Reacts when the consent form is closed. The listener built with no arguments shows a dismissal
 * error to the user as a failure toast, and stays silent when there is no error. The listener
 * built with a hub only reads the main screen's ready value.
 */
package app.home

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.quadevik.player.app.LpMainActivityLite
import app.core.Analytics
import app.core.ToastView
import app.core3.AppCallbackHub
import com.lite.tera.iplayerbox.R

class ConsentDismissListener : ConsentForm.OnConsentFormDismissedListener {
    val kind: Int

    constructor() {
        kind = 0
    }

    /**
     * The hub is not kept; passing it only selects kind 1.
     */
    constructor(consentListener: AppCallbackHub) {
        kind = 1
    }

    override fun onConsentFormDismissed(formError: FormError?) {
        val ready = kind
        when (ready) {
            0 -> {
                if (formError != null) {
                    val message: String = formError.message
                    Analytics.showToast(ToastView(message, R.mipmap.ic_toast_failed))
                }
            }

            else -> {
                LpMainActivityLite.mainReady
            }
        }
    }
}
