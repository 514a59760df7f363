/*
 * Result callback that routes a loaded FileLinkInfo into ChannelFilePresenter by mode. Modes 0 and
 * 1 hand it to onFileLinkInfoLoaded as it is, even when it is null. Modes 2 and 3 show its files
 * and set currentPage to -1. Any other mode clears totalCount and shows the user together with its
 * files.
 */
package app.channel;

import com.quadevik.player.app.http.entity.FileLinkInfo;
import com.quadevik.player.app.http.entity.User;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class FileLinkInfoHandler implements Function1<Object, Unit> {
    public final int mode;
    public final ChannelFilePresenter presenter;

    public FileLinkInfoHandler(ChannelFilePresenter channelFilePresenter, int mode) {
        this.mode = mode;
        this.presenter = channelFilePresenter;
    }

    @Override
    public final Unit invoke(Object obj) {
        FileLinkInfo fileLinkInfo = (FileLinkInfo) obj;
        switch (this.mode) {
            case 0:
                this.presenter.onFileLinkInfoLoaded(fileLinkInfo);
                return Unit.INSTANCE;
            case 1:
                this.presenter.onFileLinkInfoLoaded(fileLinkInfo);
                return Unit.INSTANCE;
            case 2:
                // A null result shows nothing but still resets currentPage below.
                if (fileLinkInfo != null) {
                    ChannelView view = (ChannelView) this.presenter.getView();
                    if (view != null) {
                        view.showFiles(fileLinkInfo.getFiles());
                    }
                }
                // The reset runs whether or not a view is attached.
                this.presenter.currentPage = -1;
                return Unit.INSTANCE;
            case 3:
                if (fileLinkInfo != null) {
                    ChannelView view2 = (ChannelView) this.presenter.getView();
                    if (view2 != null) {
                        view2.showFiles(fileLinkInfo.getFiles());
                    }
                }
                this.presenter.currentPage = -1;
                return Unit.INSTANCE;
            default:
                // totalCount is cleared before the view check, so it resets even when no view is
                // attached.
                this.presenter.totalCount = 0;
                ChannelView view5 = (ChannelView) this.presenter.getView();
                if (view5 != null) {
                    // Null info shows (null, empty list). Info with null files shows (its user,
                    // empty list).
                    User user = fileLinkInfo != null ? fileLinkInfo.getUser() : null;
                    List files;
                    // Fall back to an empty list when there is no info or no files.
                    if (fileLinkInfo == null || (files = fileLinkInfo.getFiles()) == null) {
                        files = EmptyList.INSTANCE;
                    }
                    view5.showUserFiles(user, files);
                }
                return Unit.INSTANCE;
        }
    }

}
