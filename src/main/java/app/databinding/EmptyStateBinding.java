/*
 * Wraps only the FrameLayout root of an empty-state view, set once.
 */
package app.databinding;

import android.widget.FrameLayout;

public final class EmptyStateBinding {
    public final FrameLayout rootView;

    public EmptyStateBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }
}
