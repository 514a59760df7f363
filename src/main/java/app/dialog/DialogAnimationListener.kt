/*
 * Closes a PopupDialog once its animation ends or is cancelled, then invokes its callback as a
 * BrowserViewFactory.
 */
package app.dialog

import android.animation.Animator
import app.browser.BrowserViewFactory

class DialogAnimationListener(val dialog: PopupDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.cancel()
        // A null callback returns early; a non-null callback of another type fails the cast.
        val call = dialog.callback as BrowserViewFactory? ?: return
        call.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        dialog.cancel()
        (dialog.callback as BrowserViewFactory?)?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
