package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Root frame with a single row and its title text; references are stored unchecked.
 */
public final class TitleRowBinding {
    public final FrameLayout rootView;

    public final LinearLayout row;

    public final TextView titleText;

    public TitleRowBinding(FrameLayout rootView, LinearLayout row,
            TextView titleText) {
        this.rootView = rootView;
        this.row = row;
        this.titleText = titleText;
    }
}
