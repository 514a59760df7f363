/*
 * Holds the skip overlay's root view with its icon and label; bind looks both children up by id
 * through PlayPauseBinding.require, which throws when either one is absent.
 */
package controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lite.tera.iplayerbox.R;

/**
 * The player's layout_playtime overlay (the ±10 s skip hint): its icon and label.
 */
public final class ActionBinding {
	public final View root;

	public final ImageView icon;

	public final TextView label;

	public ActionBinding(View root, ImageView icon, TextView label) {
		this.root = root;
		this.icon = icon;
		this.label = label;
	}

	public static ActionBinding bind(View view) {
		return new ActionBinding(view, PlayPauseBinding.require(view, R.id.iv_skip_icon),
				PlayPauseBinding.require(view, R.id.tv_skip_label));
	}
}
