/*
 * Pairs a ConstraintLayout root with one ProgressBar, loadPb, both fixed in the constructor and
 * never reassigned.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ProgressBar loadPb;

	public ProgressBinding(
			@NonNull ConstraintLayout root,
			@NonNull ProgressBar loadPb) {
		this.root = root;
		this.loadPb = loadPb;
	}
}
