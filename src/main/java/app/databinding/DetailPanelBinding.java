package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.player.app.widget.LexendTextView;

/**
 * Holds the detail panel views. Four text fields are LexendTextView, so those positions do not
 * accept a plain TextView.
 */
public final class DetailPanelBinding {
    public final FrameLayout rootView;

    public final ImageView coverImage;

    public final FrameLayout firstContainer;

    public final FrameLayout secondContainer;

    public final View divider;

    public final TextView titleText;

    public final LexendTextView primaryText;

    public final LexendTextView secondaryText;

    public final TextView labelText;

    public final TextView valueText;

    public final LexendTextView footerText;

    public final LexendTextView footerSubText;

    /**
     * Assigns each argument to the field of the same name without checks. Same-typed arguments
     * must be passed in declaration order.
     */
    public DetailPanelBinding(FrameLayout rootView, ImageView coverImage,
            FrameLayout firstContainer, FrameLayout secondContainer,
            View divider, TextView titleText, LexendTextView primaryText,
            LexendTextView secondaryText, TextView labelText,
            TextView valueText, LexendTextView footerText,
            LexendTextView footerSubText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.divider = divider;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.footerSubText = footerSubText;
    }
}
