/*
 * Holds a row's FrameLayout root, a LinearLayout layoutEmpty and a TextView tvImport, each stored
 * once by the constructor and never reassigned.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleRowBinding {
    public final FrameLayout root;

    public final LinearLayout layoutEmpty;

    public final TextView tvImport;

    public TitleRowBinding(FrameLayout root, LinearLayout layoutEmpty,
            TextView tvImport) {
        this.root = root;
        this.layoutEmpty = layoutEmpty;
        this.tvImport = tvImport;
    }
}
