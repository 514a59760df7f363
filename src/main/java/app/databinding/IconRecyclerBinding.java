package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class IconRecyclerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ImageView image;

	@NonNull
	public final RecyclerView recycler;

	/**
	 * icon and image are both ImageView, and the compiler accepts them in either order, so the
	 * caller must keep it.
	 */
	public IconRecyclerBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView icon,
			@NonNull ImageView image,
			@NonNull RecyclerView recycler) {
		this.root = root;
		this.icon = icon;
		this.image = image;
		this.recycler = recycler;
	}
}
