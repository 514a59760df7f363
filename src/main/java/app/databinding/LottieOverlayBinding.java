/*
 * Pairs a FrameLayout root with a LottieAnimationView; the binding only holds the reference and
 * neither configures nor starts any animation.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final LottieAnimationView animation;

	public LottieOverlayBinding(
			@NonNull FrameLayout root,
			@NonNull LottieAnimationView animation) {
		this.root = root;
		this.animation = animation;
	}
}
