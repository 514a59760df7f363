/*
 * Bundles a LinearLayout root with a back ImageView, two RecyclerViews and a LexendTextView label;
 * the constructor copies each argument into a final field and does nothing else, so @NonNull is
 * only a hint and nothing is checked at run time.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.player.app.widget.LexendTextView;

public final class DualRecyclerBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final RecyclerView rvContent;

	@NonNull
	public final RecyclerView rvOpe;

	@NonNull
	public final LexendTextView tvLabel;

	/**
	 * rvContent and rvOpe share a type, so only the caller fixes their order.
	 */
	public DualRecyclerBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView ivBack,
			@NonNull RecyclerView rvContent,
			@NonNull RecyclerView rvOpe,
			@NonNull LexendTextView tvLabel) {
		this.root = root;
		this.ivBack = ivBack;
		this.rvContent = rvContent;
		this.rvOpe = rvOpe;
		this.tvLabel = tvLabel;
	}
}
