/*
 * Holds twelve views of an item rooted at a LinearLayout: four image views, three FrameLayout
 * sections, three TextViews and a plain View, assigned in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadevik.player.app.widget.ItemRotationImageView;

public final class RotatingItemBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final ImageView ivCover;

	/**
	 * ivDownload keeps its ItemRotationImageView type, so any methods that type adds are reachable
	 * without a cast.
	 */
	@NonNull
	public final ItemRotationImageView ivDownload;

	/**
	 * ivPersonalLock is declared as AppCompatImageView, a different type from ivClose and ivCover.
	 */
	@NonNull
	public final AppCompatImageView ivPersonalLock;

	@NonNull
	public final FrameLayout layoutAdd2personal;

	@NonNull
	public final FrameLayout layoutDownload;

	@NonNull
	public final FrameLayout layoutReport;

	@NonNull
	public final TextView tvDownload;

	@NonNull
	public final TextView tvPersonalLock;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final View viewLine;

	/**
	 * ivClose and ivCover, the three FrameLayouts and the three TextViews each share a type, so
	 * misordered arguments within those groups still compile.
	 */
	public RotatingItemBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView ivClose,
			@NonNull ImageView ivCover,
			@NonNull ItemRotationImageView ivDownload,
			@NonNull AppCompatImageView ivPersonalLock,
			@NonNull FrameLayout layoutAdd2personal,
			@NonNull FrameLayout layoutDownload,
			@NonNull FrameLayout layoutReport,
			@NonNull TextView tvDownload,
			@NonNull TextView tvPersonalLock,
			@NonNull TextView tvTitle,
			@NonNull View viewLine) {
		this.root = root;
		this.ivClose = ivClose;
		this.ivCover = ivCover;
		this.ivDownload = ivDownload;
		this.ivPersonalLock = ivPersonalLock;
		this.layoutAdd2personal = layoutAdd2personal;
		this.layoutDownload = layoutDownload;
		this.layoutReport = layoutReport;
		this.tvDownload = tvDownload;
		this.tvPersonalLock = tvPersonalLock;
		this.tvTitle = tvTitle;
		this.viewLine = viewLine;
	}
}
