/*
 * Click handler for a PopupDialog. Action 0 closes the dialog and then runs its optional callback,
 * while any other action only closes it.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements View.OnClickListener {

    public final PopupDialog dialog;
    public final int action;

    public DialogCancelListener(PopupDialog popupDialog, int i) {
        this.action = i;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PopupDialog popupDialog = this.dialog;
                // Here cancel() comes first, so the callback runs after the dialog has been told
                // to close.
                popupDialog.cancel();
                // callback is cast to Function0; it must hold one or be null.
                Function0 function0 = (Function0) popupDialog.callback;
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
