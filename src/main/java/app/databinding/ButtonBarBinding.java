/*
 * Groups a button bar's FrameLayout root with its left and right button frames; the constructor
 * sets all three references once and they never change.
 */
package app.databinding;

import android.widget.FrameLayout;

public final class ButtonBarBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftButton;

    public final FrameLayout rightButton;

    public ButtonBarBinding(FrameLayout rootView, FrameLayout leftButton,
            FrameLayout rightButton) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
