package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageOverlayBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout overlay;

	@NonNull
	public final ImageView image;

	@NonNull
	public final FrameLayout frame;

	/**
	 * overlay and frame are both FrameLayout, so swapping those two arguments compiles and binds
	 * them the wrong way round.
	 */
	public ImageOverlayBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout overlay,
			@NonNull ImageView image,
			@NonNull FrameLayout frame) {
		this.root = root;
		this.overlay = overlay;
		this.image = image;
		this.frame = frame;
	}
}
