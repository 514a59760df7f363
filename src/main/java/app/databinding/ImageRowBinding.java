/*
 * Holds eight views of a row rooted at a FrameLayout: two FrameLayouts, two ImageViews, a
 * LinearLayout and two TextViews, copied into final fields.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageRowBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout frameA;

	@NonNull
	public final ImageView imageA;

	@NonNull
	public final ImageView imageB;

	@NonNull
	public final LinearLayout row;

	@NonNull
	public final FrameLayout frameB;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	/**
	 * Three type pairs, frameA and frameB, imageA and imageB, textA and textB, can each be swapped
	 * without a compile error, so callers must keep this parameter order.
	 */
	public ImageRowBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout frameA,
			@NonNull ImageView imageA,
			@NonNull ImageView imageB,
			@NonNull LinearLayout row,
			@NonNull FrameLayout frameB,
			@NonNull TextView textA,
			@NonNull TextView textB) {
		this.root = root;
		this.frameA = frameA;
		this.imageA = imageA;
		this.imageB = imageB;
		this.row = row;
		this.frameB = frameB;
		this.textA = textA;
		this.textB = textB;
	}
}
