/*
 * Holds the views of an image preview screen: a PhotoView for the image, a CircleProgressView and
 * a loading FrameLayout, a title, five ImageView actions and a hint label. The fields cpLoading,
 * ivAddPrivate, ivBack, ivDownload, ivReport, ivVip, tvAddPrivateHint and tvTitle have the same
 * names and types as fields in PlayerControlsBinding. A change to one screen's views may therefore
 * need the same change in the other.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.quadevik.player.app.widget.CircleProgressView;

public final class ImagePreviewBinding {
    public final ConstraintLayout root;

    public final CircleProgressView cpLoading;

    public final ImageView ivAddPrivate;

    public final ImageView ivBack;

    public final ImageView ivDownload;

    public final ImageView ivReport;

    public final ImageView ivVip;

    public final FrameLayout layoutLoading;

    /**
     * The only view here typed as PhotoView, so code that needs PhotoView methods must go through
     * this field.
     */
    public final PhotoView photoView;

    public final TextView tvAddPrivateHint;

    public final TextView tvTitle;

    /**
     * The five ImageView arguments are positional; their order alone maps them to ivAddPrivate
     * through ivVip.
     */
    public ImagePreviewBinding(ConstraintLayout root,
            CircleProgressView cpLoading, ImageView ivAddPrivate,
            ImageView ivBack, ImageView ivDownload,
            ImageView ivReport, ImageView ivVip,
            FrameLayout layoutLoading, PhotoView photoView,
            TextView tvAddPrivateHint, TextView tvTitle) {
        this.root = root;
        this.cpLoading = cpLoading;
        this.ivAddPrivate = ivAddPrivate;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.ivReport = ivReport;
        this.ivVip = ivVip;
        this.layoutLoading = layoutLoading;
        this.photoView = photoView;
        this.tvAddPrivateHint = tvAddPrivateHint;
        this.tvTitle = tvTitle;
    }
}
