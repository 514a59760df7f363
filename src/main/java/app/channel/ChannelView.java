package app.channel;

import com.quadevik.player.app.http.entity.User;
import ui.BaseView;

import java.util.List;

public interface ChannelView extends BaseView {
    /**
     * The lists are raw-typed; element types are left to callers and implementations.
     */
    void showGroups(List firstGroup, List secondGroup, List thirdGroup);

    void showFiles(List files);

    void showLoading();

    void onDialogCancelled();

    void onShowLoadingRequested();

    void showUser(User user);

    void showUserFiles(User user, List files);
}
