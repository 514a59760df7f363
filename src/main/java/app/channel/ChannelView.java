/*
 * Contract the channel presenter uses to push results to its screen: grouped files, a flat file
 * list, a user with or without files, and loading and dialog states.
 */
package app.channel;

import com.quadevik.player.app.http.entity.CouldFile;
import com.quadevik.player.app.http.entity.User;
import ui.BaseView;

import java.util.List;

public interface ChannelView extends BaseView {
    /**
     * The lists hold the files (CouldFile) of the channel or folder.
     */
    void showGroups(List<CouldFile> firstGroup, List<CouldFile> secondGroup, List<CouldFile> thirdGroup);

    void showFiles(List<CouldFile> files);

    void showLoading();

    void onDialogCancelled();

    void onShowLoadingRequested();

    void showUser(User user);

    /**
     * The user may be null; FileLinkInfoHandler passes an empty list rather than null for files.
     */
    void showUserFiles(User user, List<CouldFile> files);
}
