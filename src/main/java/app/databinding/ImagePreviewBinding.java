package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.quadevik.player.app.widget.CircleProgressView;

/**
 * Image preview views: a loading indicator, five icons, a container, two texts and a PhotoView,
 * the zoomable ImageView from the PhotoView library.
 */
public final class ImagePreviewBinding {
    public final ConstraintLayout rootView;

    public final CircleProgressView loadingView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ImageView fifthIcon;

    public final FrameLayout container;

    public final PhotoView photoView;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * The five ImageView arguments are positional; their order alone maps them to firstIcon
     * through fifthIcon.
     */
    public ImagePreviewBinding(ConstraintLayout rootView,
            CircleProgressView loadingView, ImageView firstIcon,
            ImageView secondIcon, ImageView thirdIcon,
            ImageView fourthIcon, ImageView fifthIcon,
            FrameLayout container, PhotoView photoView,
            TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.container = container;
        this.photoView = photoView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
