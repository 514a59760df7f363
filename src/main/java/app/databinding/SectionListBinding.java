/*
 * Stores a LinearLayout root with a back ImageView, a second LinearLayout, a RecyclerView and a
 * title TextView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionListBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final LinearLayout layoutNotExist;

	@NonNull
	public final RecyclerView rvContent;

	@NonNull
	public final TextView tvTitle;

	public SectionListBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView icon,
			@NonNull LinearLayout section,
			@NonNull RecyclerView list,
			@NonNull TextView title) {
		this.root = root;
		// The parameters are renamed on the way in: icon becomes ivBack, section layoutNotExist,
		// list rvContent and title tvTitle, and section shares root's LinearLayout type.
		this.ivBack = icon;
		this.layoutNotExist = section;
		this.rvContent = list;
		this.tvTitle = title;
	}
}
