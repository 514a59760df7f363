/*
 * Bundles a FrameLayout root with an ImageView, a ProgressBar and a second FrameLayout; root and
 * frame share a type, so argument order alone tells them apart.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class LoadingImageBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final FrameLayout frame;

	public LoadingImageBinding(
			@NonNull FrameLayout root,
			@NonNull ImageView image,
			@NonNull ProgressBar progress,
			@NonNull FrameLayout frame) {
		this.root = root;
		this.image = image;
		this.progress = progress;
		this.frame = frame;
	}
}
