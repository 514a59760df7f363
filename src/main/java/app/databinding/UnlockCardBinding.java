package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.GestureUnLockView;
import com.quadevik.player.app.widget.LexendTextView;

/**
 * input keeps its GestureUnLockView type, so its own methods are reachable without a cast.
 */
public final class UnlockCardBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final GestureUnLockView input;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final TextView textC;

	@NonNull
	public final TextView textD;

	@NonNull
	public final LexendTextView lexendText;

	/**
	 * Four TextView parameters run from textA to textD, and only the caller, not the compiler,
	 * checks their order.
	 */
	public UnlockCardBinding(
			@NonNull ConstraintLayout root,
			@NonNull GestureUnLockView input,
			@NonNull ImageView ivBack,
			@NonNull TextView textA,
			@NonNull TextView textB,
			@NonNull TextView textC,
			@NonNull TextView textD,
			@NonNull LexendTextView lexendText) {
		this.root = root;
		this.input = input;
		this.ivBack = ivBack;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
		this.textD = textD;
		this.lexendText = lexendText;
	}
}
