/*
 * Holds a footer row: a LinearLayout root with left and right FrameLayout containers, an ImageView
 * icon and a TextView label.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FooterBinding {
    public final LinearLayout rootView;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final ImageView icon;

    public final TextView labelText;

    /**
     * The two containers are FrameLayouts passed one after the other, so their order alone decides
     * which is left and which is right.
     */
    public FooterBinding(LinearLayout rootView, FrameLayout leftContainer,
            FrameLayout rightContainer, ImageView icon, TextView labelText) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.icon = icon;
        this.labelText = labelText;
    }
}
