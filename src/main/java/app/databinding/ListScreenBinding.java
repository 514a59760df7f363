/*
 * Collects fourteen references for a screen rooted at a ConstraintLayout, among them a
 * RecyclerView, five TextViews and a nested DownloadMoreBinding; the constructor assigns each once
 * and the class holds no other state.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadMoreBinding;

public final class ListScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView btnLinkReport;

	/**
	 * icdViewHead is stored as a DownloadMoreBinding object and is not looked up as a view here.
	 */
	@NonNull
	public final DownloadMoreBinding icdViewHead;

	@NonNull
	public final ImageView ivAvatar;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final LinearLayout layoutNotExist;

	@NonNull
	public final FrameLayout layoutSubscribe;

	@NonNull
	public final FrameLayout layoutTop;

	/**
	 * rvContent is the only list here, and this class sets no adapter or layout manager on it.
	 */
	@NonNull
	public final RecyclerView rvContent;

	@NonNull
	public final TextView tvEmptyContent;

	@NonNull
	public final TextView tvLinkInfo;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvSubscribe;

	@NonNull
	public final TextView tvTgurl;

	/**
	 * Three ImageViews, two FrameLayouts and five TextViews each share a type, so only parameter
	 * order, not the compiler, keeps them from being swapped.
	 */
	public ListScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView btnLinkReport,
			@NonNull DownloadMoreBinding icdViewHead,
			@NonNull ImageView ivAvatar,
			@NonNull ImageView ivClose,
			@NonNull LinearLayout layoutNotExist,
			@NonNull FrameLayout layoutSubscribe,
			@NonNull FrameLayout layoutTop,
			@NonNull RecyclerView rvContent,
			@NonNull TextView tvEmptyContent,
			@NonNull TextView tvLinkInfo,
			@NonNull TextView tvName,
			@NonNull TextView tvSubscribe,
			@NonNull TextView tvTgurl) {
		this.root = root;
		this.btnLinkReport = btnLinkReport;
		this.icdViewHead = icdViewHead;
		this.ivAvatar = ivAvatar;
		this.ivClose = ivClose;
		this.layoutNotExist = layoutNotExist;
		this.layoutSubscribe = layoutSubscribe;
		this.layoutTop = layoutTop;
		this.rvContent = rvContent;
		this.tvEmptyContent = tvEmptyContent;
		this.tvLinkInfo = tvLinkInfo;
		this.tvName = tvName;
		this.tvSubscribe = tvSubscribe;
		this.tvTgurl = tvTgurl;
	}
}
