/*
 * Handles taps on menu entries, picking what to do from the action code fixed at construction and
 * reaching the screen through host.activity. Codes 0 to 4 open the consent privacy options form,
 * the privacy web page, a mail compose screen (code 3) and a clear cache dialog; any other code
 * opens a dialog offering extra videos. Both dialogs hand their confirm step to RewardAdAction
 * with the same host, so the work that follows a confirm happens there.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import app.consent.ConsentHolder
import app.core.Analytics
import app.core.formatFileSize
import app.dialog.TextDialog
import app.lite.viewbind.AppUtils
import com.google.android.ump.UserMessagingPlatform
import com.lite.tera.iplayerbox.R

class MenuClickListener(
    val host: PlayerMenuState, val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Consent is set up before the privacy options form is asked to show, and
                // ConsentDismissListener receives the form's dismissal.
                ConsentHolder.initConsent(host.activity)
                UserMessagingPlatform.showPrivacyOptionsForm(host.activity, ConsentDismissListener())
            }
            1 -> AppUtils.openWebPage(host.activity, "https://media-site.example/privacy/")
            2 -> AppUtils.openWebPage(host.activity, "https://media-site.example/terms/")
            3 -> {
                val context = host.activity
                try {
                    // Builds a mailto URI whose address, subject and body are each percent-encoded
                    // so that the URI parses as one piece.
                    val uri = "mailto:${Uri.encode("contact@support.example")}" +
                            "?subject=${Uri.encode(Uri.encode(""))}" +
                            "&body=${Uri.encode("")}"
                    // Starts the mail activity inside the try, so any exception from starting it
                    // is caught and the tap then does nothing.
                    context.startActivity(
                        Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
                    )
                } catch (e: Exception) {
                }
            }
            4 -> {
                val state = host
                // A zero lastTimestamp means there is nothing to offer, so no dialog opens; any
                // other value is formatted with formatFileSize into the dialog message.
                if (state.lastTimestamp != 0L) {
                    with(state.activity) {
                        val title = getString(R.string.t_clear_cache)
                        val cancel = getString(R.string.t_cancel)
                        val confirm = getString(R.string.t_delete)
                        val message = getString(R.string.t_clear_cache_desc, formatFileSize(state.lastTimestamp, "#"))
                        TextDialog(this, title, cancel, confirm, message).apply {
                            // Code 0 tells RewardAdAction to carry out the clear cache path once
                            // the user confirms.
                            onConfirm = RewardAdAction(state, 0)
                            show()
                        }
                    }
                }
            }
            else -> {
                val ctx = host.activity
                TextDialog(
                    context = ctx,
                    title = "",
                    leftText = ctx.getString(R.string.t_cancel),
                    rightText = ctx.getString(R.string.t_confirm),
                    text = ctx.getString(R.string.t_watch_extra_videos)
                ).apply {
                    // Code 1 selects the extra videos path in RewardAdAction, unlike the 0 used by
                    // the clear cache dialog.
                    onConfirm = RewardAdAction(host, 1)
                    show()
                }
                // The click is tracked when the dialog opens, whether or not the user later
                // confirms.
                Analytics.trackCallback("initiative_RV_click", ActionCallback(1))
            }
        }
    }
}
