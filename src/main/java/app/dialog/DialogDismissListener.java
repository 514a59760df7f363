/*
 * Click handler for a TextDialog. Action 0 closes the dialog and then runs the optional onConfirm
 * callback, and any other action only closes it.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {

    public final TextDialog dialog;
    public final int action;

    public DialogDismissListener(TextDialog textDialog, int i) {
        this.action = i;
        this.dialog = textDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TextDialog textDialog = this.dialog;
                // The dialog is cancelled before onConfirm runs, so the callback sees it already
                // closing.
                textDialog.cancel();
                Function0 function0 = textDialog.onConfirm;
                // A null onConfirm just leaves the click as a plain close.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                this.dialog.cancel();
                return;
        }
    }
}
