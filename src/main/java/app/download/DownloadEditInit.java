/*
 * Runs one of two jobs for a LocalVideoPanel as a Kotlin Function0, and the kind given to the
 * constructor picks which one. Kind 0 inflates the download-edit layout, checks that each required
 * child view exists and wraps the views in a GridPanelBinding. Any other kind first clears the
 * in-memory progress events and runs a statement on the download record table. It then starts the
 * download worker, posts a status event and runs a statement on the event table. Last, it empties
 * the panel's adapter and refreshes the loading state. Each database step is skipped without error
 * when its DAO or database is null.
 */
package app.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.player.app.TheApplicationLite;
import com.quadevik.player.app.db.AppDatabase;
import com.quadevik.player.app.db.AppDatabase_Impl;
import com.lite.tera.iplayerbox.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core2.DispatchWrapper;
import com.moloco.sdk.acm.db.uc97_2;
import dao.PlanDao;
import dao.BrowserNavViews;
import com.quadevik.player.app.db.DatabaseHolder;
import app.databinding.GridPanelBinding;
import app.download2.DownloadQueue;
import app.download2.DownloadTaskManager;
import app.download2.ProgressEvent;
import viewutil.ViewLookup;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.startup.StartupTask;

public final class DownloadEditInit implements Function0 {
    /**
     * Selects the branch in invoke: 0 builds the view binding, and every other value runs the
     * reset sequence.
     */
    public final int kind;
    public final LocalVideoPanel owner;

    public DownloadEditInit(LocalVideoPanel localVideoPanel, int i) {
        this.kind = i;
        this.owner = localVideoPanel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated with a null parent and attachToRoot false, so the returned root view
                // has no parent yet.
                View inflate = this.owner.fragment.getLayoutInflater().inflate(R.layout.view_download_ed, null, false);
                // i is set to each id just before that view is looked up, so when a lookup returns
                // null the exception below names the view that was missing.
                int i = R.id.iv_all_delete;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_all_delete, inflate);
                if (imageView != null) {
                    i = R.id.layout_playall;
                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_playall, inflate);
                    if (frameLayout != null) {
                        i = R.id.rv_content;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.rv_content, inflate);
                        if (recyclerView != null) {
                            i = R.id.tv_all_text;
                            TextView textView = (TextView) ViewLookup.findChildViewById(R.id.tv_all_text, inflate);
                            if (textView != null) {
                                // Reached only when all four lookups are non-null; the root is
                                // cast to FrameLayout, so the layout's root element must be one.
                                return new GridPanelBinding((FrameLayout) inflate, imageView, frameLayout, recyclerView);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                // Deletes all download records, resets the queue and empties the list
                DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
                // The in-memory progress events are dropped first, before any database work.
                DownloadTaskManager.progressEvents.clear();
                PlanDao recordDao = DownloadQueue.getRecordDao();
                if (recordDao != null) {
                    RoomDatabase roomDatabase = (AppDatabase_Impl) recordDao.database;
                    // Room throws IllegalStateException here on the main thread unless the
                    // database allows main-thread queries, so in that case this branch must run on
                    // a background thread.
                    roomDatabase.assertNotMainThread();
                    SharedSQLiteStatement statementPool = (uc97_2) recordDao.getPool();
                    // The pooled statement is acquired once and its first parameter is bound to 1;
                    // the release in the finally block returns it to the pool even if execute
                    // throws.
                    SupportSQLiteStatement statement = statementPool.acquire();
                    statement.bindLong(1, 1);
                    // If execute throws, setTransactionSuccessful is never reached and
                    // endTransaction rolls the write back, so a failure leaves the table
                    // unchanged.
                    roomDatabase.beginTransaction();
                    try {
                        statement.execute();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                        statementPool.release(statement);
                    }
                }
                // StartupTask(7) runs on its own new thread, so the steps below do not wait for it
                // to finish.
                new Thread(new StartupTask(7)).start();
                DownloadQueue.startWorker(downloadQueue);
                // Hands DownloadQueue.dispatchStatus an event with empty strings and zero progress
                // and size fields.
                DownloadQueue.dispatchStatus(new ProgressEvent(6, "", "", 0.0f, 0L));
                TheApplicationLite lite = TheApplicationLite.instance;
                AppDatabase database = DatabaseHolder.getDatabase();
                if (database != null) {
                    BrowserNavViews eventDao = database.tbaEventDao();
                    if (eventDao != null) {
                        // Uses the same acquire, bind, transaction and release pattern as the
                        // record table, applied here to the event DAO.
                        RoomDatabase eventDatabase = (AppDatabase_Impl) eventDao.database;
                        eventDatabase.assertNotMainThread();
                        SharedSQLiteStatement statementPool2 = (uc97_2) eventDao.pool;
                        SupportSQLiteStatement statement2 = statementPool2.acquire();
                        statement2.bindLong(1, 1);
                        eventDatabase.beginTransaction();
                        try {
                            statement2.execute();
                            eventDatabase.setTransactionSuccessful();
                        } finally {
                            eventDatabase.endTransaction();
                            statementPool2.release(statement2);
                        }
                    }
                }
                // The list is emptied only after both database steps, so the UI reset follows the
                // data reset.
                this.owner.getAdapter().setItems(null, true);
                DispatchWrapper dispatchWrapper = this.owner.loadingState;
                if (dispatchWrapper != null) {
                    // The item count is read after setItems, so the loading state sees the list as
                    // it is after the reset.
                    dispatchWrapper.setLayoutVisibility(this.owner.getAdapter().getItemCount());
                }
                return Unit.INSTANCE;
        }
    }
}
