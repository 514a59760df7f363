/*
 * Holds the four views of one top-menu card, so a caller can set its icon, title and description
 * without looking them up again.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.quadevik.player.app.widget.LexendTextView;

/** One home top-menu card (item_maintop_menu). */
public final class ItemMaintopMenuBinding {
	public final CardView root;
	public final ImageView ivIcon;
	public final TextView tvDesc;
	/**
	 * The title uses LexendTextView, while the description is a plain TextView.
	 */
	public final LexendTextView tvTitle;

	public ItemMaintopMenuBinding(CardView root, ImageView ivIcon, TextView tvDesc, LexendTextView tvTitle) {
		this.root = root;
		this.ivIcon = ivIcon;
		this.tvDesc = tvDesc;
		this.tvTitle = tvTitle;
	}
}
