package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of toast_theme_start_icon: the root frame, its icon and its text.
 */
public final class ToastThemeStartIconBinding {
    public final FrameLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvContent;

    public ToastThemeStartIconBinding(FrameLayout rootView, ImageView ivIcon, TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }
}
