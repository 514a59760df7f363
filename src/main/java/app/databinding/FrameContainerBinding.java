/*
 * Pairs a FrameLayout root with one inner FrameLayout; both share a type, so the caller's argument
 * order alone decides which is which.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameContainerBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout frame;

	public FrameContainerBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout frame) {
		this.root = root;
		this.frame = frame;
	}
}
