/*
 * Wraps a hint layout's root FrameLayout. Either of the two constructors sets that root once.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class HintBinding {
    public final FrameLayout root;

    public HintBinding(FrameLayout root, TextView hintText) {
        this.root = root;
    }

    public HintBinding(FrameLayout root, TextView hintText, TextView secondText) {
        this.root = root;
    }
}
