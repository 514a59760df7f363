/*
 * Holds ten references for a screen rooted at a ConstraintLayout: a TextureView, a mask View, two
 * LpVp2TouchView views, and objects typed PlayPauseBinding, ActionBinding, u15c4_2 and
 * PlayerControlsBinding. It has no volume or brightness field, and the constructor only assigns.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.u15c4_2;
import com.quadevik.player.app.widget.LpVp2TouchView;
import controls.ActionBinding;
import controls.PlayPauseBinding;

public final class TouchPlayerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final PlayPauseBinding adContainer;

	@NonNull
	public final LpVp2TouchView layoutCommonContainer;

	@NonNull
	public final u15c4_2 layoutLoading;

	@NonNull
	public final ActionBinding layoutPlaytime;

	@NonNull
	public final PlayPauseBinding layoutTouchProgressCtr;

	/**
	 * PlayerControlsBinding has no import, so Java resolves it from this same package.
	 */
	@NonNull
	public final PlayerControlsBinding layoutVideoCtr;

	@NonNull
	public final View playContentMask;

	/**
	 * textureView is stored as given, and nothing here attaches a surface listener to it.
	 */
	@NonNull
	public final TextureView textureView;

	@NonNull
	public final LpVp2TouchView vp2Touch;

	/**
	 * layoutCommonContainer and vp2Touch share a type, as do player and layoutTouchProgressCtr, so argument order
	 * alone decides which reference each field gets.
	 */
	public TouchPlayerBinding(
			@NonNull ConstraintLayout root,
			@NonNull PlayPauseBinding adContainer,
			@NonNull LpVp2TouchView layoutCommonContainer,
			@NonNull u15c4_2 layoutLoading,
			@NonNull ActionBinding layoutPlaytime,
			@NonNull PlayPauseBinding layoutTouchProgressCtr,
			@NonNull PlayerControlsBinding layoutVideoCtr,
			@NonNull View playContentMask,
			@NonNull TextureView textureView,
			@NonNull LpVp2TouchView vp2Touch) {
		this.root = root;
		// adContainer and layoutTouchProgressCtr are both PlayPauseBinding, so swapping their
		// arguments still compiles.
		this.adContainer = adContainer;
		this.layoutCommonContainer = layoutCommonContainer;
		this.layoutLoading = layoutLoading;
		this.layoutPlaytime = layoutPlaytime;
		this.layoutTouchProgressCtr = layoutTouchProgressCtr;
		this.layoutVideoCtr = layoutVideoCtr;
		this.playContentMask = playContentMask;
		this.textureView = textureView;
		this.vp2Touch = vp2Touch;
	}
}
