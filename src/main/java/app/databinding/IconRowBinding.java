package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one icon, a frame, a row and two texts. textA and textB share a type, so constructor order
 * must match the caller's.
 */
public final class IconRowBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final LinearLayout row;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	public IconRowBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView icon,
			@NonNull FrameLayout frame,
			@NonNull LinearLayout row,
			@NonNull TextView textA,
			@NonNull TextView textB) {
		this.root = root;
		this.icon = icon;
		this.frame = frame;
		this.row = row;
		this.textA = textA;
		this.textB = textB;
	}
}
