/*
 * Keeps five views of a layout rooted at a FrameLayout: a close ImageView, a content FrameLayout,
 * an upgrade TextView and a plain View, all final and set only by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconTitleBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final FrameLayout layoutContent;

	@NonNull
	public final TextView tvUpgrade;

	/**
	 * viewTop is typed plain View, so only View methods apply to it without a cast.
	 */
	@NonNull
	public final View viewTop;

	public IconTitleBinding(
			@NonNull FrameLayout root,
			@NonNull ImageView ivClose,
			@NonNull FrameLayout layoutContent,
			@NonNull TextView tvUpgrade,
			@NonNull View viewTop) {
		this.root = root;
		this.ivClose = ivClose;
		this.layoutContent = layoutContent;
		this.tvUpgrade = tvUpgrade;
		this.viewTop = viewTop;
	}
}
