package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one ivBack, a frame, a layoutNoEmpty and two texts. tvDownloadedLabel and tvDownloadingLabel share a type, so constructor order
 * must match the caller's.
 */
public final class IconRowBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final LinearLayout layoutNoEmpty;

	@NonNull
	public final TextView tvDownloadedLabel;

	@NonNull
	public final TextView tvDownloadingLabel;

	public IconRowBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView ivBack,
			@NonNull FrameLayout frame,
			@NonNull LinearLayout layoutNoEmpty,
			@NonNull TextView tvDownloadedLabel,
			@NonNull TextView tvDownloadingLabel) {
		this.root = root;
		this.ivBack = ivBack;
		this.frame = frame;
		this.layoutNoEmpty = layoutNoEmpty;
		this.tvDownloadedLabel = tvDownloadedLabel;
		this.tvDownloadingLabel = tvDownloadingLabel;
	}
}
