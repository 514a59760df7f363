/*
 * Holds the row's root and two child views as final references set once in the constructor. No
 * lookup happens here, so callers must pass views they have already found.
 */
package app.ui.action;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The home page's play-history row (layout_history): its list and "view all" label.
 */
public final class ActionBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final RecyclerView rvHistory;

	@NonNull
	public final TextView tvViewall;

	/**
	 * Each argument becomes a field unchanged.
	 */
	public ActionBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvHistory, @NonNull TextView tvViewall) {
		this.root = root;
		this.rvHistory = rvHistory;
		this.tvViewall = tvViewall;
	}
}
