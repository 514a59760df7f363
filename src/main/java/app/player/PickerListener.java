/*
 * Reports a picked MediaItem with its index, or that picking was cancelled.
 */
package app.player;

public interface PickerListener {

    void onCancel();

    void onSelect(int index, MediaItem item);
}
