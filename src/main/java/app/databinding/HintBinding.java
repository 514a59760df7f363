package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps only the root frame; both constructors drop their text view arguments.
 */
public final class HintBinding {
    public final FrameLayout rootView;

    public HintBinding(FrameLayout rootView, TextView hintText) {
        this.rootView = rootView;
    }

    public HintBinding(FrameLayout rootView, TextView hintText, TextView secondText) {
        this.rootView = rootView;
    }
}
