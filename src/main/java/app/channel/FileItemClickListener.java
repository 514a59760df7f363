/*
 * Click handler for ChannelVideoAdapter rows that holds a row position and its file. The
 * constructor that is called sets the mode: (adapter, position, file) gives mode 0, which calls
 * the adapter's FileActionListener. (adapter, file, position) gives mode 1, which calls its
 * FileCallbackDispatcher with the file and then the boxed position.
 */
package app.channel;

import android.view.View;

import com.quadevik.player.app.http.entity.CouldFile;
import ui.FileActionListener;

public final class FileItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ChannelVideoAdapter holder;
    public final int position;
    public final CouldFile file;

    public FileItemClickListener(ChannelVideoAdapter adapter, int position, CouldFile file) {
        this.mode = 0;
        this.holder = adapter;
        this.position = position;
        this.file = file;
    }

    public FileItemClickListener(ChannelVideoAdapter adapter, CouldFile file, int position) {
        this.mode = 1;
        this.holder = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FileActionListener fileActionListener = this.holder.mode;

                // Either target may be null, and then the click is ignored.
                if (fileActionListener != null) {
                    fileActionListener.onFileClick(this.position, this.file);
                }
                return;
            default:
                FileCallbackDispatcher callback = this.holder.clickListener;
                if (callback != null) {
                    // This is the position captured at construction, so it can differ from the
                    // row's current place if the list has changed since.
                    Integer boxedPosition = this.position;
                    callback.invoke(this.file, boxedPosition);
                }
                return;
        }
    }

}
