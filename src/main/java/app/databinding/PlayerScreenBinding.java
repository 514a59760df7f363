/*
 * Gathers eleven references for a screen rooted at a ConstraintLayout: a TextureView, a mask View,
 * a FrameLayout container and objects of other types such as PlayPauseBinding, ActionBinding,
 * PlayerControlsBinding and VolumeLayoutBinding. The constructor stores them unchanged and adds no
 * logic.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.crash.report.ReportAdapter;
import app.volume.VolumeLayoutBinding;
import com.google.firebase.messaging.u15c4_2;
import controls.ActionBinding;
import controls.PlayPauseBinding;

public final class PlayerScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final PlayPauseBinding adContainer;

	/**
	 * layoutBright is declared as ReportAdapter and is stored exactly as passed, with no check.
	 */
	@NonNull
	public final ReportAdapter layoutBright;

	@NonNull
	public final FrameLayout layoutCommonContainer;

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
	public final VolumeLayoutBinding layoutVolume;

	/**
	 * playContentMask is a plain View, so only View methods apply to it without a cast.
	 */
	@NonNull
	public final View playContentMask;

	/**
	 * textureView is stored as given, and this class attaches no surface listener to it.
	 */
	@NonNull
	public final TextureView textureView;

	/**
	 * adContainer and layoutTouchProgressCtr are both PlayPauseBinding, so passing them in swapped
	 * order goes unnoticed by the compiler.
	 */
	public PlayerScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull PlayPauseBinding adContainer,
			@NonNull ReportAdapter layoutBright,
			@NonNull FrameLayout layoutCommonContainer,
			@NonNull u15c4_2 layoutLoading,
			@NonNull ActionBinding layoutPlaytime,
			@NonNull PlayPauseBinding layoutTouchProgressCtr,
			@NonNull PlayerControlsBinding layoutVideoCtr,
			@NonNull VolumeLayoutBinding layoutVolume,
			@NonNull View playContentMask,
			@NonNull TextureView textureView) {
		this.root = root;
		this.adContainer = adContainer;
		this.layoutBright = layoutBright;
		this.layoutCommonContainer = layoutCommonContainer;
		this.layoutLoading = layoutLoading;
		this.layoutPlaytime = layoutPlaytime;
		this.layoutTouchProgressCtr = layoutTouchProgressCtr;
		this.layoutVideoCtr = layoutVideoCtr;
		this.layoutVolume = layoutVolume;
		this.playContentMask = playContentMask;
		this.textureView = textureView;
	}
}
