/*
 * Click listener whose code in ᔢ picks one UI action on the captured object ℑ, which each branch
 * casts to its own controller, activity or binding. Most branches are one call. Code 15 toggles
 * the whole download page: a flag read from the adapter decides whether to stop or restart
 * downloads. It updates the scheduler, the in-memory item statuses, the pending queue and the
 * stored rows, then flips that flag and logs an event.
 */
package com.applovin.mediation.nativeAds

import app.player.AccelerateLoadingController as AccelerateEntry
import app.core.Analytics as EventLogger
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.quadevik.player.ad.platform.LiteAdActivity
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.quadevik.player.app.db.AppDatabase_Impl
import app.ui.control.BrowserNavViews as SearchBarBinding
import android.app.Dialog as CancelableDialog
import app.download2.DownloadQueue as DownloadManager
import app.download2.DownloadTaskManager as DownloadScheduler
import app.download.ClickAction
import app.download.DownloadPageController as DownloadPage
import app.download.*
import app.download.LocalVideoPanel as TabSwitcher
import app.home.EmptyStateController
import app.home.TopMenuController
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import model.DownloadItem
import app.browser.SearchController as SearchHeader
import launcher.SubsLauncher
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Click listener whose action is chosen by [ᔢ] and applied to the captured object [ℑ].
 */
class u1f2e_2(
    @JvmField val ℑ: Any?,
    @JvmField val ᔢ: Int,
) : View.OnClickListener {

    /**
     * The clicked view is never used, so the outcome depends only on ᔢ and ℑ.
     */
    override fun onClick(view: View) {
        val target = ℑ
        when (ᔢ) {
            14 -> (target as TabSwitcher).playVideo(0)
            15 -> {
                // Toggles every download between started and stopped.
                val page = target as DownloadPage
                // Read once and used twice: here to pick the branch, and below to store the
                // opposite value. Each click therefore alternates between the two branches.
                val allStarted = page.getDownloadAdapter().isAllStarted()
                if (allStarted) {
                    val manager = DownloadManager.INSTANCE
                    DownloadScheduler.stopAll()
                    // The DAO's updateStatus is called with 2 and then with 0. Each call is
                    // skipped if getDao returns null.
                    DownloadManager.getDao()?.updateStatus(2)
                    DownloadManager.getDao()?.updateStatus(0)
                    DownloadManager.notifyChanged(manager)
                    val items = page.getDownloadAdapter().items
                    if (items != null) {
                        for (item in items) {
                            val downloadItem = item as DownloadItem
                            val status = downloadItem.status
                            // Only items with status 0 or 2 change to 3, and any other status is
                            // left as is. For example, statuses [0, 1, 2] become [3, 1, 3].
                            if (status != 0 && status != 2) {
                                continue
                            }
                            downloadItem.status = 3
                        }
                    }
                } else {
                    val items = page.getDownloadAdapter().items
                    if (items != null) {
                        // Every listed item is set to 2, whatever its previous status.
                        for (item in items) {
                            (item as DownloadItem).status = 2
                        }
                    }
                    val manager = DownloadManager.INSTANCE
                    // Each pending task is also set to 2 and enqueued again with its url, save
                    // path, file name and extra.
                    for (item in DownloadManager.pendingTasks) {
                        val downloadItem = item as DownloadItem
                        downloadItem.status = 2
                        val extra = downloadItem.extra
                        DownloadManager.enqueue(downloadItem.url, downloadItem.savePath, downloadItem.fileName, extra)
                    }
                    val dao = DownloadManager.getDao()
                    if (dao != null) {
                        // Moves stored rows from status 1 to status 2 in one transaction.
                        val database: RoomDatabase = dao.database as AppDatabase_Impl
                        database.assertNotSuspendingTransaction()
                        val statementHolder: SharedSQLiteStatement = dao.statusStatement as com.moloco.sdk.acm.db.uc97_2
                        val statement: SupportSQLiteStatement = statementHolder.acquire()
                        // The first placeholder receives 2 and the second receives 1, so the order
                        // must match the shared statement's SQL.
                        statement.bindLong(1, 2)
                        statement.bindLong(2, 1)
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                            statementHolder.release(statement)
                        }
                    }
                    DownloadManager.notifyChanged(manager)
                }
                // Runs after either branch, so the list is redrawn with the statuses changed
                // above.
                page.getDownloadAdapter().notifyDataSetChanged()
                page.setAllStarted(!allStarted)
                EventLogger.logEvent("downloadpage_start_and", null)
            }
            16 -> {
                val activity = target as LiteAdActivity
                // Clears the ad views before the activity finishes.
                activity.getBinding().adContainer.removeAllViews()
                activity.finish()
            }
            17 -> {
                val action = (target as EmptyStateController).pendingAction
                // If no action is pending, the click does nothing.
                action?.invoke()
            }
            18 -> {
                // If there is no activity, nothing is started.
                val activity = (target as TopMenuController).fragment.getSafeActivity()
                if (activity != null) {
                    activity.startActivity(android.content.Intent(activity, LpSubsManagerActivityLite::class.java).putExtra("open_params", SubsOpenParams("", "home", true)))
                }
            }
            19 -> (target as ClickAction).invoke()
            25 -> (target as LpUserChannelActivityLite).onBackPressed()
            26 -> {
                var planId = ""
                // The provider is called on each click. If it returns null, no screen opens and no
                // event is logged.
                val activity = (target as AccelerateEntry).actProvider.invoke() as Activity?
                if (activity != null) {
                    SubsLauncher.open(activity, SubsOpenParams(planId, "accelerate", true))
                    EventLogger.logEvent("premium_click_accelerate", null)
                }
            }
            27 -> ((target as SearchBarBinding).etContent as EditText).setText("")
            28 -> {
                // Opens the search input and shows the soft keyboard.
                val searchHeader = target as SearchHeader
                val binding = searchHeader.binding
                val layoutInput: View = binding.layoutInput as FrameLayout
                // Only acts while the input is hidden, so clicks while it is already shown do
                // nothing.
                if (layoutInput.visibility != View.VISIBLE) {
                    layoutInput.visibility = View.VISIBLE
                    val ivDuckduck: View = binding.ivDuckduck as ImageView
                    ivDuckduck.visibility = View.GONE
                    val flSearch: View = binding.flSearch as FrameLayout
                    flSearch.visibility = View.GONE
                    val etContent = binding.etContent as EditText
                    etContent.requestFocus()
                    etContent.setText("")
                    // The input is shown even without an activity; only the keyboard request
                    // depends on getting one.
                    val context = searchHeader.actProvider.fragment.getSafeActivity()
                    if (context != null) {
                        etContent.isFocusable = true
                        etContent.isFocusableInTouchMode = true
                        etContent.requestFocus()
                        try {
                            // A failure while getting or casting the input service is printed and
                            // not rethrown.
                            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            (systemService as InputMethodManager).showSoftInput(etContent, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // These codes throw UnsupportedOperationException on click.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 20, 21, 22, 23, 24 -> throw UnsupportedOperationException("library internals, see u1f2e_2Internals.kt")
            else -> (target as CancelableDialog).cancel()
        }
    }
}
