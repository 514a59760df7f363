/*
 * Subclass that passes an int straight to its superclass constructor and overrides one no-argument
 * method with an empty body.
 */
package app.channel;

public final class EmptyComposeView extends androidx.compose.ui.platform.u1d4d_2 {
    @Override
    public final void ᕒ() {
    }

    public EmptyComposeView(int value) {
        super(value);
    }

}
