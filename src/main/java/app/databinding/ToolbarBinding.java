package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Toolbar row with two icons, their containers, a title and a divider typed as plain View.
 */
public final class ToolbarBinding {
    public final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final TextView titleText;

    public final View divider;

    /**
     * Left and right arguments share types, so their order alone decides which side each view is
     * stored as.
     */
    public ToolbarBinding(LinearLayout rootView, ImageView leftIcon,
            ImageView rightIcon, FrameLayout leftContainer,
            FrameLayout rightContainer, TextView titleText,
            View divider) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.divider = divider;
    }
}
