package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadevik.player.app.widget.ItemRotationImageView;

/**
 * rotator is an ItemRotationImageView and badge an AppCompatImageView. Both keep their own types,
 * so callers need no cast.
 */
public final class RotatingItemBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ItemRotationImageView rotator;

	@NonNull
	public final AppCompatImageView badge;

	@NonNull
	public final FrameLayout frameA;

	@NonNull
	public final FrameLayout frameB;

	@NonNull
	public final FrameLayout frameC;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final TextView textC;

	@NonNull
	public final View divider;

	/**
	 * Three FrameLayout and three TextView parameters follow in A, B, C order. A caller passing
	 * them shuffled still compiles.
	 */
	public RotatingItemBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView icon,
			@NonNull ImageView image,
			@NonNull ItemRotationImageView rotator,
			@NonNull AppCompatImageView badge,
			@NonNull FrameLayout frameA,
			@NonNull FrameLayout frameB,
			@NonNull FrameLayout frameC,
			@NonNull TextView textA,
			@NonNull TextView textB,
			@NonNull TextView textC,
			@NonNull View divider) {
		this.root = root;
		this.icon = icon;
		this.image = image;
		this.rotator = rotator;
		this.badge = badge;
		this.frameA = frameA;
		this.frameB = frameB;
		this.frameC = frameC;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
		this.divider = divider;
	}
}
