package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadMoreBinding;

/**
 * Holds this screen's views. Each field is set once by the constructor and never reassigned.
 */
public final class ListScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView avatar;

	/**
	 * content is a nested binding object rather than a single view, so its views are reached
	 * through its own fields.
	 */
	@NonNull
	public final DownloadMoreBinding content;

	@NonNull
	public final ImageView banner;

	@NonNull
	public final ImageView cover;

	@NonNull
	public final LinearLayout actions;

	@NonNull
	public final FrameLayout header;

	@NonNull
	public final FrameLayout footer;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView priceText;

	/**
	 * Five TextView parameters sit side by side, so passing them in a different order still
	 * compiles but binds the wrong view.
	 */
	public ListScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView avatar,
			@NonNull DownloadMoreBinding content,
			@NonNull ImageView banner,
			@NonNull ImageView cover,
			@NonNull LinearLayout actions,
			@NonNull FrameLayout header,
			@NonNull FrameLayout footer,
			@NonNull RecyclerView recycler,
			@NonNull TextView titleText,
			@NonNull TextView subtitle,
			@NonNull TextView dateText,
			@NonNull TextView countText,
			@NonNull TextView priceText) {
		this.root = root;
		this.avatar = avatar;
		this.content = content;
		this.banner = banner;
		this.cover = cover;
		this.actions = actions;
		this.header = header;
		this.footer = footer;
		this.recycler = recycler;
		this.titleText = titleText;
		this.subtitle = subtitle;
		this.dateText = dateText;
		this.countText = countText;
		this.priceText = priceText;
	}
}
