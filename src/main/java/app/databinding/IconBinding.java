/*
 * Holds a ConstraintLayout root and the single ImageView icon inside it, both set once in the
 * constructor.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	public IconBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView icon) {
		this.root = root;
		this.icon = icon;
	}
}
