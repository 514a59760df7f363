/*
 * Lazily builds one of three views for a PlaylistPanel, chosen by the methodid fixed at
 * construction. Codes 0 and 1 inflate a playlist layout from the owner activity's inflater and
 * wrap it in a binding. If a required child is not found they throw a NullPointerException naming
 * it. Any other code creates a bare RecyclerView.
 */
package app.player;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonBarBinding;
import app.databinding.FrameWrapperBinding;
import viewutil.ViewLookup;

import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

public final class ViewFactory implements Function0 {

    public final PlaylistPanel owner;
    public final int methodid;

    public ViewFactory(PlaylistPanel owner, int methodid) {
        this.methodid = methodid;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        View view;
        switch(this.methodid) {
            case 0: {
                // Inflated with no parent; the root must be a FrameLayout for the cast in the
                // binding.
                view = this.owner.activity.getLayoutInflater().inflate(R.layout.view_ctr_playlist, null, false);
                FrameLayout container = (FrameLayout) ViewLookup.findChildViewById(R.id.rv_container, view);
                if (container == null) {
                    String resourceName = view.getResources().getResourceName(R.id.rv_container);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                }
                return new FrameWrapperBinding((FrameLayout) view, container);
            }
            case 1: {
                view = this.owner.activity.getLayoutInflater().inflate(R.layout.view_ctr_playlist2, null, false);
                // id follows each lookup, so a missing layout_content is named in the message, and
                // when only rv_container is missing that id is named instead.
                int id = R.id.layout_content;
                FrameLayout content = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_content, view);
                if (content != null) {
                    id = R.id.rv_container;
                    FrameLayout container = (FrameLayout) ViewLookup.findChildViewById(R.id.rv_container, view);
                    if (container != null) {
                        return new ButtonBarBinding((FrameLayout) view, content, container);
                    }
                }

                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            }
            default:
                view = new RecyclerView(this.owner.activity);
                // 2 is View.OVER_SCROLL_NEVER, which turns off overscroll effects for this list.
                view.setOverScrollMode(2);
                return view;
        }
    }
}
