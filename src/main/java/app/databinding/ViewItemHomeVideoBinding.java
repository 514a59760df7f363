/*
 * Holds the views of one local-video row, so an adapter can fill in the thumbnail, name,
 * description and buttons. The constructor stores each reference as given, with no checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** One imported local video of the home list (view_item_home_video). */
public final class ViewItemHomeVideoBinding {
	public final ConstraintLayout root;
	/**
	 * The mask is typed as a plain View rather than an ImageView, so only View members can be used
	 * on it.
	 */
	public final View ivMask;
	public final ImageView ivMore;
	public final ImageView ivPlay;
	public final ImageView ivVideo;
	public final TextView tvDesc;
	public final TextView tvName;

	public ViewItemHomeVideoBinding(ConstraintLayout root, View ivMask, ImageView ivMore, ImageView ivPlay,
			ImageView ivVideo, TextView tvDesc, TextView tvName) {
		this.root = root;
		this.ivMask = ivMask;
		this.ivMore = ivMore;
		this.ivPlay = ivPlay;
		this.ivVideo = ivVideo;
		this.tvDesc = tvDesc;
		this.tvName = tvName;
	}
}
