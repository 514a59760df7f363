package com.quadevik.player.app.image;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** A Glide request listener that hears only success (with the drawable) or failure; Glide still draws the result. */
public interface ImageLoadListener extends RequestListener<Drawable> {
	void onSuccess(Object resource);

	void onFailure();

	@Override
	default boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		onFailure();
		return false;
	}

	@Override
	default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
			boolean isFirstResource) {
		onSuccess(resource);
		return false;
	}
}
