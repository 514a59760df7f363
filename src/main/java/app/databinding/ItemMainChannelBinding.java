package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** One channel of the home channel row (item_main_channel): avatar, subscribed badge and name. */
public final class ItemMainChannelBinding {
	public final FrameLayout root;
	public final ImageView avatar;
	public final ImageView subIcon;
	public final TextView nameText;

	public ItemMainChannelBinding(FrameLayout root, ImageView avatar, ImageView subIcon, TextView nameText) {
		this.root = root;
		this.avatar = avatar;
		this.subIcon = subIcon;
		this.nameText = nameText;
	}
}
