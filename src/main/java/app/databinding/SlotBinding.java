package app.databinding;

import android.widget.FrameLayout;

import app.ui.action.BrowserNavViews;
import app.ui.control.BrowserContentViews;

/**
 * The root frame plus members of types BrowserContentViews and BrowserNavViews, held as given.
 * This class creates neither.
 */
public final class SlotBinding {
    public final FrameLayout rootView;

    public final BrowserContentViews controlPanel;

    public final BrowserNavViews overlay;

    public SlotBinding(FrameLayout rootView,
            BrowserContentViews controlPanel, BrowserNavViews overlay) {
        this.rootView = rootView;
        this.controlPanel = controlPanel;
        this.overlay = overlay;
    }
}
