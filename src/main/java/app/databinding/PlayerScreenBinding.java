package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.crash.report.ReportAdapter;
import app.player.ui.DispatchHolder;
import com.google.firebase.messaging.u15c4_2;
import controls.ActionBinding;
import controls.PlayPauseBinding;

public final class PlayerScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final PlayPauseBinding primaryPlayer;

	@NonNull
	public final ReportAdapter controls;

	@NonNull
	public final FrameLayout overlay;

	@NonNull
	public final u15c4_2 banner;

	@NonNull
	public final ActionBinding badge;

	@NonNull
	public final PlayPauseBinding secondaryPlayer;

	@NonNull
	public final PlayerControlsBinding sheet;

	@NonNull
	public final DispatchHolder adContainer;

	@NonNull
	public final View shade;

	@NonNull
	public final TextureView video;

	/**
	 * primaryPlayer and secondaryPlayer are both PlayPauseBinding, so passing them in swapped
	 * order goes unnoticed by the compiler.
	 */
	public PlayerScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull PlayPauseBinding primaryPlayer,
			@NonNull ReportAdapter controls,
			@NonNull FrameLayout overlay,
			@NonNull u15c4_2 banner,
			@NonNull ActionBinding badge,
			@NonNull PlayPauseBinding secondaryPlayer,
			@NonNull PlayerControlsBinding sheet,
			@NonNull DispatchHolder adContainer,
			@NonNull View shade,
			@NonNull TextureView video) {
		this.root = root;
		this.primaryPlayer = primaryPlayer;
		this.controls = controls;
		this.overlay = overlay;
		this.banner = banner;
		this.badge = badge;
		this.secondaryPlayer = secondaryPlayer;
		this.sheet = sheet;
		this.adContainer = adContainer;
		this.shade = shade;
		this.video = video;
	}
}
