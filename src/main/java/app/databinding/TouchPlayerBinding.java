package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.u15c4_2;
import com.quadevik.player.app.widget.LpVp2TouchView;
import controls.ActionBinding;
import controls.PlayPauseBinding;

/**
 * Like the player screen binding, but it holds two LpVp2TouchView fields and has no separate
 * overlay frame.
 */
public final class TouchPlayerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final PlayPauseBinding player;

	@NonNull
	public final LpVp2TouchView touchView;

	@NonNull
	public final u15c4_2 banner;

	@NonNull
	public final ActionBinding badge;

	@NonNull
	public final PlayPauseBinding secondaryPlayer;

	@NonNull
	public final PlayerControlsBinding sheet;

	@NonNull
	public final View shade;

	@NonNull
	public final TextureView video;

	@NonNull
	public final LpVp2TouchView touchOverlay;

	/**
	 * touchView and touchOverlay share a type, as do player and secondaryPlayer, so argument order
	 * alone decides which reference each field gets.
	 */
	public TouchPlayerBinding(
			@NonNull ConstraintLayout root,
			@NonNull PlayPauseBinding player,
			@NonNull LpVp2TouchView touchView,
			@NonNull u15c4_2 banner,
			@NonNull ActionBinding badge,
			@NonNull PlayPauseBinding secondaryPlayer,
			@NonNull PlayerControlsBinding sheet,
			@NonNull View shade,
			@NonNull TextureView video,
			@NonNull LpVp2TouchView touchOverlay) {
		this.root = root;
		this.player = player;
		this.touchView = touchView;
		this.banner = banner;
		this.badge = badge;
		this.secondaryPlayer = secondaryPlayer;
		this.sheet = sheet;
		this.shade = shade;
		this.video = video;
		this.touchOverlay = touchOverlay;
	}
}
