package io.bidmachine.media3.exoplayer.source

import android.app.Activity
import app.core3.AppCallbackHub
import app.home.ConsentDismissListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import mainpage.ConsentHelper

/**
 * The main screen's consent answer (the u1bc7_2 it names with the consent state, the activity and
 * its listener): the consent form is shown if one is required, and its dismissal goes to a
 * ConsentDismissListener for [listener]. A function beside the class, since the class is in the
 * build before the screens are.
 */
fun u1bc7_2(gdpr: ConsentHelper, activity: Activity, listener: AppCallbackHub) =
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(listener))
    }
