package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * root and section are both LinearLayout, so argument order alone keeps them apart, and a swap
 * still compiles.
 */
public final class SectionListBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final LinearLayout section;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final TextView title;

	public SectionListBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView icon,
			@NonNull LinearLayout section,
			@NonNull RecyclerView list,
			@NonNull TextView title) {
		this.root = root;
		this.icon = icon;
		this.section = section;
		this.list = list;
		this.title = title;
	}
}
