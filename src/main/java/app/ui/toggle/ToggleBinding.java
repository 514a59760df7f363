/*
 * Holds the channel row's root, list and label as final references fixed in the constructor. Views
 * are not looked up here; whoever builds it passes them in.
 */
package app.ui.toggle;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The home page's subscribed-channel row (layout_channel): its list and "view all" label.
 */
public final class ToggleBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final RecyclerView rvChannel;

	@NonNull
	public final TextView tvViewall;

	/**
	 * Each argument is stored as passed, with no copying or checks.
	 */
	public ToggleBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvChannel, @NonNull TextView tvViewall) {
		this.root = root;
		this.rvChannel = rvChannel;
		this.tvViewall = tvViewall;
	}
}
