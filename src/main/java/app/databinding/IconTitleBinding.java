package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one layout, with root as its top view. Every field is final, so each
 * reference is fixed once the object is built.
 */
public final class IconTitleBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final TextView title;

	@NonNull
	public final View divider;

	public IconTitleBinding(
			@NonNull FrameLayout root,
			@NonNull ImageView icon,
			@NonNull FrameLayout container,
			@NonNull TextView title,
			@NonNull View divider) {
		this.root = root;
		this.icon = icon;
		this.container = container;
		this.title = title;
		this.divider = divider;
	}
}
