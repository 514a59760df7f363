/*
 * Keeps three final references for a layout rooted at a DrawerLayout: the root, a content view of
 * type u1bc7_2 and a FrameLayout, all assigned only in the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerFrameBinding {
	@NonNull
	public final DrawerLayout root;

	@NonNull
	public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.u1bc7_2 content;

	@NonNull
	public final FrameLayout frame;

	public DrawerFrameBinding(
			@NonNull DrawerLayout root,
			@NonNull com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.u1bc7_2 content,
			@NonNull FrameLayout frame) {
		this.root = root;
		this.content = content;
		this.frame = frame;
	}
}
