/*
 * Click handler for a DownloadMoreDialog, where the action code chosen at construction decides
 * which dialog callback, if any, runs before the dialog is cancelled. Every action ends by
 * cancelling the dialog.
 */
package app.dialog;

import android.view.View;

import app.history.ui.DependencyProvider;

import app.privacy.ui.DialogCallback;

import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite;

import kotlin.Unit;

public final class DialogButtonListener implements View.OnClickListener {

    public final DownloadMoreDialog dialog;
    public final int action;

    public DialogButtonListener(DownloadMoreDialog downloadMoreDialog, int i) {
        this.action = i;
        this.dialog = downloadMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadMoreDialog downloadMoreDialog = this.dialog;
        // 0 only closes the dialog; 1 runs onDeleteClick; any other value runs onLockClick.
        switch (action) {
            case 0:
                downloadMoreDialog.cancel();
                return;
            case 1:
                // Each callback is optional, so a null field skips straight to cancel() instead of
                // failing.
                if (downloadMoreDialog.onDeleteClick != null) {
                    // The callback runs while the dialog is still open, before cancel().
                    downloadMoreDialog.onDeleteClick.invoke();
                }
                downloadMoreDialog.cancel();
                return;
            default:
                // onLockClick is stored without a specific type, so it is cast here; it must hold
                // a DialogCallback or be null.
                DialogCallback dialogCallback = (DialogCallback) downloadMoreDialog.onLockClick;
                if (dialogCallback != null) {
                    dialogCallback.invoke();
                }
                downloadMoreDialog.cancel();
                return;
        }
    }
}
