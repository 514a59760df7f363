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
	public final TextView tvAlertInfo;

	@NonNull
	public final TextView tvForgotPwd;

	@NonNull
	public final TextView tvFunDesc;

	@NonNull
	public final TextView tvSkip;

	@NonNull
	public final LexendTextView tvTitle;

	/**
	 * Four TextView parameters run from tvAlertInfo to tvSkip, and only the caller, not the compiler,
	 * checks their order.
	 */
	public UnlockCardBinding(
			@NonNull ConstraintLayout root,
			@NonNull GestureUnLockView input,
			@NonNull ImageView ivBack,
			@NonNull TextView tvAlertInfo,
			@NonNull TextView tvForgotPwd,
			@NonNull TextView tvFunDesc,
			@NonNull TextView tvSkip,
			@NonNull LexendTextView tvTitle) {
		this.root = root;
		this.input = input;
		this.ivBack = ivBack;
		this.tvAlertInfo = tvAlertInfo;
		this.tvForgotPwd = tvForgotPwd;
		this.tvFunDesc = tvFunDesc;
		this.tvSkip = tvSkip;
		this.tvTitle = tvTitle;
	}
}
