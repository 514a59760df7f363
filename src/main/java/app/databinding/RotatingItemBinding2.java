/*
 * Holds a row's FrameLayout root, three icons and two TextViews, tvQuality and tvSize.
 * ivDtDownloading is an ItemRotationImageView, while ivDtComplete and ivDtNormal are plain
 * ImageViews.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.player.app.widget.ItemRotationImageView;

public final class RotatingItemBinding2 {
    public final FrameLayout root;

    public final ImageView ivDtComplete;

    public final ItemRotationImageView ivDtDownloading;

    public final ImageView ivDtNormal;

    public final TextView tvQuality;

    public final TextView tvSize;

    /**
     * The ImageView arguments are positional, so passing icon and ivDtNormal in swapped order still
     * compiles.
     */
    public RotatingItemBinding2(FrameLayout root, ImageView ivDtComplete,
            ItemRotationImageView ivDtDownloading, ImageView ivDtNormal,
            TextView tvQuality, TextView tvSize) {
        this.root = root;
        this.ivDtComplete = ivDtComplete;
        this.ivDtDownloading = ivDtDownloading;
        this.ivDtNormal = ivDtNormal;
        // tvQuality and tvSize are both TextViews passed in that order, so swapping them compiles
        // and stores each view in the other's field.
        this.tvQuality = tvQuality;
        this.tvSize = tvSize;
    }
}
