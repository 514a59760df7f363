/*
 * Holds the views of one shared-link file row, all set once by the constructor, where the row's
 * root also serves as its info area.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** One file row of a shared link (view_share_file_item); the row itself is the info area clInfo. */
public final class FileItemViews {
	public final ConstraintLayout rootView;
	public final ConstraintLayout clInfo;
	public final FrameLayout flReport;
	public final ImageView ivAction;
	public final View ivMask;
	public final ImageView ivPlay;
	public final ImageView ivVideo;
	public final TextView tvDesc;
	public final TextView tvName;

	public FileItemViews(ConstraintLayout rootView, FrameLayout flReport, ImageView ivAction, View ivMask,
			ImageView ivPlay, ImageView ivVideo, TextView tvDesc, TextView tvName) {
		this.rootView = rootView;
		// clInfo is the same object as rootView, not a separate child, so any change made through
		// one shows on the other.
		this.clInfo = rootView;
		this.flReport = flReport;
		this.ivAction = ivAction;
		this.ivMask = ivMask;
		this.ivPlay = ivPlay;
		this.ivVideo = ivVideo;
		this.tvDesc = tvDesc;
		this.tvName = tvName;
	}
}
