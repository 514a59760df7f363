package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.player.app.widget.LexendTextView;

/**
 * text is held as LexendTextView, not a plain TextView, so callers get its own type without a
 * cast.
 */
public final class DualRecyclerBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final RecyclerView recyclerA;

	@NonNull
	public final RecyclerView recyclerB;

	@NonNull
	public final LexendTextView text;

	/**
	 * recyclerA and recyclerB share a type, so only the caller fixes their order.
	 */
	public DualRecyclerBinding(
			@NonNull LinearLayout root,
			@NonNull ImageView icon,
			@NonNull RecyclerView recyclerA,
			@NonNull RecyclerView recyclerB,
			@NonNull LexendTextView text) {
		this.root = root;
		this.icon = icon;
		this.recyclerA = recyclerA;
		this.recyclerB = recyclerB;
		this.text = text;
	}
}
