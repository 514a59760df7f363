/*
 * Holds three untyped arguments and a code, and run casts the arguments to the types that code
 * needs. Code 16 imports a video from a content Uri, 18 updates a two-tab list view, 19 starts an
 * SDK and reports success, 22 and 23 handle a sniffed video, and 28 passes on a string pair. An
 * argument of the wrong type fails at its cast with ClassCastException, and an unlisted code
 * throws UnsupportedOperationException. Import results reach the listener on the main thread as
 * ImportResultTask statuses 0, 1 or 2.
 */
package io.bidmachine.media3.exoplayer.source.ads

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore

import com.bumptech.glide.u1bc7_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.thinkup.core.api.TUSDK


import kotlin.jvm.internal.Ref



import com.quadevik.player.app.db.DatabaseHolder


import model.FileInfo as VideoInfo

import fileutil.FileHelper


import importresult.ImportResultTask









import sdkinit.SdkInitCallback

import app.video.VideoFinder as SniffSession
import app.video.VideoInfo as SniffedVideo
import app.video.PageVideos as VideoSniffer


import stringpair.StringPairReceiver

import androidx.compose.ui.platform.u1d4d_2 as TabbedListPresenter
import app.download.DownloadFragment as TabbedListView

import app.browser.BrowserController as TaskRunner
import app.browser.BrowserUiUpdater as TaskRunnerAction

import videoimport.ImportListener

class u1d4d_2(
    @JvmField val ℑ: Any?,
    @JvmField val Գ: Any?,
    @JvmField val ѯ: Any?,
    @JvmField val ᔢ: Int
) : Runnable {
    override fun run() {
        val thirdParam = ѯ
        val altParam = Գ
        val mainParam = ℑ
        when (ᔢ) {
            // The import copies the Uri content into a local file, reads its metadata, inserts a
            // record, and posts a status to the main handler.
            16 -> {
                val activity = mainParam as Activity
                val uri = altParam as Uri

                val listener = thirdParam as ImportListener
                try {
                    val safFileStr = uri.toString()
                    val cacheDir = u1bc7_2.ኆ(activity, safFileStr)
                    // When the copy fails, status 0 is posted and the method returns before any
                    // query, so no record points at a file that was never copied.
                    val file = if (FileHelper.copyUriToFile(
                            activity,
                            cacheDir,
                            uri
                        )
                    ) cacheDir else {
                        val handler = TheApplicationLite.mainHandler
                        handler.post(ImportResultTask(listener, 0))
                        return
                    }
                    // If the query returns null or the cursor has no first row, no status is
                    // posted at all and the listener hears nothing.
                    activity.contentResolver.query(uri, null, null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // A missing duration column or size column gives 0 instead of
                                // failing the import.
                                val duration = try {
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0L
                                }
                                val name = u1bc7_2.က(
                                    cursor,
                                    MediaStore.Video.VideoColumns.DISPLAY_NAME
                                )
                                val resolution =
                                    u1bc7_2.က(cursor, MediaStore.Video.VideoColumns.RESOLUTION)
                                val size = try {
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0L
                                }
                                val app = TheApplicationLite.instance
                                // A name that is already stored gets the current time appended
                                val namePref =
                                    if ((DatabaseHolder.getDatabase()?.importDataDao()?.countByName(name) ?: 0) > 0) "$name(${System.currentTimeMillis()})" else name
                                val tableVideoInfo =
                                    VideoInfo(
                                        0,
                                        file.absolutePath,
                                        namePref,
                                        size,
                                        duration * 1000,
                                        resolution,
                                        System.currentTimeMillis()
                                    )
                                val videoDao = DatabaseHolder.getDatabase()?.importDataDao()
                                // With no database or DAO the insert is skipped, but status 1 is
                                // still posted below.
                                if (videoDao != null) {
                                    val database = videoDao.database as AppDatabase_Impl
                                    // The transaction must not run on the main thread, so this
                                    // code is expected to run on a background thread.
                                    database.assertNotMainThread()
                                    database.beginTransaction()
                                    try {
                                        videoDao.insertAdapter.insert(arrayOf(tableVideoInfo))
                                        database.setTransactionSuccessful()
                                    } finally {
                                        // endTransaction in finally closes the transaction even
                                        // when the insert throws. Without setTransactionSuccessful
                                        // the insert is not kept, and the exception reaches the
                                        // outer catch, which posts status 2.
                                        database.endTransaction()
                                    }
                                }
                                val handler = TheApplicationLite.mainHandler
                                handler.post(ImportResultTask(listener, 1))
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val handler = TheApplicationLite.mainHandler
                    handler.post(ImportResultTask(listener, 2))
                }
            }
            18 -> {
                mainParam as TabbedListPresenter
                val presenter = mainParam
                // The view is fetched again before each use, and each use is skipped when it is
                // null.
                val listView = presenter.ᣦ() as TabbedListView?
                val firstList = altParam as MutableList<Any>
                val secondList = thirdParam as MutableList<Any>
                if (listView != null) {
                    listView.setTabCount(0, firstList.size)
                    listView.setTabCount(1, secondList.size)
                }
                // The second tab is chosen when only it has entries
                val selectedTab = if (firstList.isEmpty() && !secondList.isEmpty()) 1 else 0
                val selectView = presenter.ᣦ() as TabbedListView?
                selectView?.switchTab(selectedTab)
                // The two branches differ only in the tab index passed as the middle argument of
                // updateLists.
                if (selectedTab != 0) {
                    val showView = presenter.ᣦ() as TabbedListView?
                    showView?.updateLists(firstList, 1, secondList)
                } else {
                    val showView = presenter.ᣦ() as TabbedListView?
                    showView?.updateLists(firstList, 0, secondList)
                }
            }
            19 -> {
                // The SDK is started synchronously, then the flag а is set and the callback gets
                // true with no check of the result.
                TUSDK.init(
                    mainParam as TheApplicationLite,
                    "YOUR_APP_ID",
                    "YOUR_APP_KEY"
                )
                altParam as com.moloco.sdk.internal.u1f2e_2
                altParam.а = true
                (thirdParam as SdkInitCallback).invoke(true)
            }
            22 -> {
                // Even when nothing is done with them, the casts still throw if the arguments have
                // the wrong types.
                mainParam as SniffSession
                if (mainParam.listener != null) {
                    // The listener has no work to do with the sniffed video here
                    val videoSniffer = (thirdParam as Ref.ObjectRef<*>).element as VideoSniffer
                    val video = altParam as SniffedVideo
                }
            }
            // Only when a listener is set, a TaskRunnerAction with code 1 is posted to the
            // listener's target, and the video and sniffer arguments are only type-checked.
            23 -> {
                mainParam as SniffSession
                val listener = mainParam.listener
                if (listener != null) {
                    altParam as SniffedVideo
                    thirdParam as VideoSniffer
                    val taskRunner = listener.target as TaskRunner
                    val timeOutAction = TaskRunnerAction(taskRunner, 1)
                    taskRunner.postUiTask(timeOutAction)
                }
            }
            28 -> {
                mainParam as StringPairReceiver
                // Both arguments are cast to non-null String, so a null or non-string argument
                // fails before receive is called.
                mainParam.receive(altParam as String, thirdParam as String)
            }
            else -> throw UnsupportedOperationException("library internals, see u1d4d_2Internals.kt")
        }
    }
}
