package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** A text-only entry of the home history row (item_main_history_rv). */
public final class ItemMainHistoryRvBinding {
	public final LinearLayout root;
	public final TextView tvName;

	public ItemMainHistoryRvBinding(LinearLayout root, TextView tvName) {
		this.root = root;
		this.tvName = tvName;
	}
}
