/*
 * Delivers the chosen SpeedInfo, or reports that the choice was cancelled.
 */
package app.player;

public interface ResultListener {

    void onResult(SpeedInfo value);

    void onCancel();
}
