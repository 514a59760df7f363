/*
 * Lazily supplies parts of a PremiumDialog, chosen by the kind value given at construction. Kinds
 * 0 and 1 return the first and second entries of the dialog's subItems, and any other kind returns
 * the dialog's two option containers as an array.
 */
package app.dialog;

import android.widget.FrameLayout;

import app.billing.Consumer;
import app.databinding.DetailPanelBinding;

import kotlin.jvm.functions.Function0;

public final class DialogItemProvider implements Function0 {

    public final PremiumDialog owner;
    public final int kind;

    public DialogItemProvider(PremiumDialog premiumDialog, int i) {
        this.kind = i;
        this.owner = premiumDialog;
    }

    @Override
    public final Object invoke() {
        PremiumDialog premiumDialog = this.owner;
        switch (this.kind) {
            case 0:
                // subItems must already hold at least two entries; otherwise get() throws for
                // index 0 or 1.
                return (Consumer) premiumDialog.subItems.get(0);
            case 1:
                return (Consumer) premiumDialog.subItems.get(1);
            default:
                // The array order is week first, lifetime second. Reading binding.getValue()
                // forces the lazy binding, so the dialog's view tree is built if it was not
                // already.
                return new FrameLayout[]{((DetailPanelBinding) premiumDialog.binding.getValue()).layoutSubWeek, ((DetailPanelBinding) premiumDialog.binding.getValue()).layoutSubLifetime};
        }
    }
}
