/*
 * Keeps a ConstraintLayout root, back and setting ImageViews, a ConstraintLayout for the empty
 * state and a RecyclerView, each assigned once.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelRecyclerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ImageView ivSetting;

	@NonNull
	public final ConstraintLayout layoutEmpty;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * root and layoutEmpty are both ConstraintLayout, and ivBack and ivSetting are both ImageView,
	 * so swapped arguments in either pair still compile.
	 */
	public PanelRecyclerBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView ivBack,
			@NonNull ImageView ivSetting,
			@NonNull ConstraintLayout layoutEmpty,
			@NonNull RecyclerView recyclerView) {
		this.root = root;
		this.ivBack = ivBack;
		this.ivSetting = ivSetting;
		this.layoutEmpty = layoutEmpty;
		this.recyclerView = recyclerView;
	}
}
