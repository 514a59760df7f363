/*
 * Lets the player hide its controls, or set their visibility together with a full-screen flag.
 */
package app.player;

public interface ControlCallback {
    void hideControls();

    void setControlsVisible(boolean visible, boolean fullScreen);
}
