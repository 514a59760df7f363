/*
 * Holds a FrameLayout root and two objects, controlPanel and overlay, and returns them again
 * through getRoot, getBrowserContent and getBrowserNav.
 */
package app.databinding;

import android.widget.FrameLayout;

import app.ui.control.BrowserNavViews;
import app.ui.control.BrowserContentViews;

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

    // The browser's names (FragmentBrowserBinding, CustomBrowserBinding): the frame, the web page
    // layer and the search page layer.
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * getBrowserContent returns controlPanel and getBrowserNav returns overlay, so each getter and
     * its field always give the same object.
     */
    public BrowserContentViews getBrowserContent() {
        return controlPanel;
    }

    public BrowserNavViews getBrowserNav() {
        return overlay;
    }
}
