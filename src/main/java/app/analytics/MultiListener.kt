/*
 * Serves as both an install-referrer setup listener and a plain callback, with the constructor's
 * kind and target deciding which role applies. In the listener role, target is the
 * InstallReferrerClient: on an OK response it reads the referrer and flags campaign referrers in
 * AppPrefs. It also sends install info once, guarded by a stored flag. In the callback role, kind
 * 15 treats the argument as a failure and ends the report screen held in target. A target of the
 * wrong type makes the casts throw.
 */
package app.analytics

import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.quadevik.player.app.act.LpReportActivityLite
import com.lite.tera.iplayerbox.R

import app.debug.DebugFlags as DebugLog

import app.prefs.AppPrefs

import app.core.Analytics as AppKit

class MultiListener : InstallReferrerStateListener {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * kind selects which branch accept runs, and target must be the object that branch or the
     * listener casts to.
     */
    constructor(param: Any?, param2: Int) {
        kind = param2
        target = param
    }

    /**
     * Only kind 15 has a branch, so any other kind ignores the call; for kind 15, param must be a
     * Throwable.
     */
    fun accept(param: Any?) {
        when (kind) {
            15 -> {
                val x = param as Throwable
                val report = target as LpReportActivityLite
                report.isSubmitting = false
                AppKit.showToast(R.string.t_network_error)
                val str = "violate report filed -> " + x.message
                if (DebugLog.enabled) {
                    Log.e("iplayer_lite", str)
                }
                report.finishReport()
            }
        }
    }

    /**
     * Disconnection is ignored, and no reconnect is attempted here.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // Reading the referrer can throw; the catch below prints the stack trace and
                    // does not rethrow.
                    val response = (target as InstallReferrerClient).installReferrer
                    // A null referrer becomes an empty string so the log and campaign check always
                    // get a non-null value.
                    val referrerUrl: String = response.installReferrer ?: ""
                    val x = "referrerUrl $referrerUrl"
                    if (DebugLog.enabled) {
                        Log.i("iplayer_lite", x)
                    }
                    if (ReferrerUtils.isCampaign(referrerUrl)) {
                        AppPrefs.isReferrerPass = true
                    }
                    // The flag is set before sending, so install info goes out at most once even
                    // if the send fails.
                    if (!AppPrefs.isReportTbaInstallEvent) {
                        AppPrefs.isReportTbaInstallEvent = true
                        AnalyticsPayloads.sendInstallInfo(ReferrerUtils.toParams(response))
                    }
                } catch (x: Exception) {
                    x.printStackTrace()
                }
            }

            // Unsupported and unavailable services are only logged when debug is on, and any other
            // response code does nothing.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                if (DebugLog.enabled) {
                    Log.e("iplayer_lite", "install referrer FEATURE_NOT_SUPPORTED")
                }
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                if (DebugLog.enabled) {
                    Log.e("iplayer_lite", "install referrer SERVICE_UNAVAILABLE")
                }
            }
        }

    }
}
