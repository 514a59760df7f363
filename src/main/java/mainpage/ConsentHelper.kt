package mainpage

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The app's consent state (UMP), one per process. */
class ConsentHelper private constructor(val consentInformation: ConsentInformation) {
    companion object {
        private var helper: ConsentHelper? = null

        @JvmStatic
        fun instance(context: Context): ConsentHelper =
            helper ?: ConsentHelper(UserMessagingPlatform.getConsentInformation(context)).also { helper = it }

        /** The drawer's name (ConsentHolder): makes sure the consent state exists. */
        @JvmStatic
        fun initConsent(context: Context) = instance(context)
    }
}
