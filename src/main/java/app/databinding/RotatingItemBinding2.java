package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.player.app.widget.ItemRotationImageView;

/**
 * Item views including an ItemRotationImageView. Every field is assigned once and never replaced.
 */
public final class RotatingItemBinding2 {
    public final FrameLayout rootView;

    public final ImageView icon;

    public final ItemRotationImageView rotatingImage;

    public final ImageView badgeIcon;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * The ImageView arguments are positional, so passing icon and badgeIcon in swapped order still
     * compiles.
     */
    public RotatingItemBinding2(FrameLayout rootView, ImageView icon,
            ItemRotationImageView rotatingImage, ImageView badgeIcon,
            TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.rotatingImage = rotatingImage;
        this.badgeIcon = badgeIcon;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
