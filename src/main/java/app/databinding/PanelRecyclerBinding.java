package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelRecyclerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ConstraintLayout panel;

	@NonNull
	public final RecyclerView recycler;

	/**
	 * There are two ImageView and two ConstraintLayout parameters. Swapping icon with image, or
	 * root with panel, compiles and binds the wrong views.
	 */
	public PanelRecyclerBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView icon,
			@NonNull ImageView image,
			@NonNull ConstraintLayout panel,
			@NonNull RecyclerView recycler) {
		this.root = root;
		this.icon = icon;
		this.image = image;
		this.panel = panel;
		this.recycler = recycler;
	}
}
