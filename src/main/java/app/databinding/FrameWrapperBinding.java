/*
 * Stores a root FrameLayout and an inner FrameLayout as final fields; since they are the same
 * type, passing them swapped still compiles.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameWrapperBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout inner;

	public FrameWrapperBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout inner) {
		this.root = root;
		this.inner = inner;
	}
}
