package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.tera.iplayerbox.R;

public final class IconRecyclerBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView ivAllDelete;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final RecyclerView recycler;

	/**
	 * ivAllDelete and ivBack are both ImageView, and the compiler accepts them in either order, so the
	 * caller must keep it.
	 */
	public IconRecyclerBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView ivAllDelete,
			@NonNull ImageView ivBack,
			@NonNull RecyclerView recycler) {
		this.root = root;
		this.ivAllDelete = ivAllDelete;
		this.ivBack = ivBack;
		this.recycler = recycler;
	}

	/** The history screen's layout. */
	@NonNull
	public static IconRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
		ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_history, null, false);
		return new IconRecyclerBinding(root, root.findViewById(R.id.iv_all_delete), root.findViewById(R.id.iv_back),
				root.findViewById(R.id.recycler));
	}
}
