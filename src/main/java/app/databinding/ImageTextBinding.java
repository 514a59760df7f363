/*
 * Keeps a FrameLayout root with one inner FrameLayout, an ImageView and a TextView; the
 * constructor only assigns them, so the caller must find each view first.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageTextBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView text;

	public ImageTextBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout frame,
			@NonNull ImageView image,
			@NonNull TextView text) {
		this.root = root;
		this.frame = frame;
		this.image = image;
		this.text = text;
	}
}
