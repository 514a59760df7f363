/*
 * Runs one deferred action on target, chosen by the integer kind, after casting target to the type
 * that kind expects. A caller must pair each kind with a matching target type: a mismatch throws
 * ClassCastException when run, and a kind with no branch throws UnsupportedOperationException. The
 * branches handle returning to the foreground with an open ad, hiding player overlays and panels,
 * paging share-link and recommendation lists, sending download progress to every registered
 * listener, ad load timeouts and draining queued tasks. State shared across branches includes
 * DownloadQueue.listeners, Analytics.cachedHeight and the page counters on LinkLoadTask.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.quadevik.player.ad.helper.LifecycleManager
import com.quadevik.player.app.PushAct
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.LpSplashActivityLite
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.base.BaseMvpActivity
import com.lite.tera.iplayerbox.R
import ads.model.AdError2
import app.channel.DispatchHub
import app.player.PlaybackSpeedPanel
import app.player.SkipOverlay
import app.player.VolumeController
import app.player.AdRequest2
import app.player.ControlsHolder
import app.player.PlaylistPanel
import app.player.PollingThread
import app.player.AccelerateLoadingController
import app.player.DelayedShowHolder
import app.browser.BrowserFragment
import app.browser.BrowserController
import app.landpage.ShareFileApi
import app.landpage.ShareFileAdapter
import app.landpage.NativeAdHolder
import app.landpage.LinkLoadTask
import app.landpage.ItemClickListener
import app.remoteconfig.RecommendLoader
import app.ad.AdManager
import app.download.DownloadFragment
import app.download.adapter
import app.download2.DownloadQueue
import app.download2.DownloadTask
import app.download2.M3u8DownloadTask
import app.download2.ProgressEvent
import app.download2.DownloadTaskManager
import app.core.Analytics
import app.core2.DispatchWrapper
import app.debug.DebugFlags
import lifecycle.ActivityTracker
import app.remoteconfig.AppFlags
import app.startup.StartupTask
import app.analytics.AnalyticsPayloads
import app.player2.PlayerPage
import app.video.dialog.ChannelRefresher

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class SwitchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Runs on whichever thread posts this runnable, so branches that change view visibility must
     * be posted to the main thread, as Android requires.
     */
    override fun run() {
        when (kind) {
            23 -> {
                // The activity is read once from the tracker's weak reference and may be null if
                // it was collected; every later check uses this snapshot.
                val currentActivity = ActivityTracker.activityRef?.get()
                val m = target as LifecycleManager

                if (DebugFlags.enabled) {
                    Log.i("iplayer_lite", "tickSession --------------------------")
                }

                val params = AnalyticsPayloads.buildCommonParams().apply {
                    put("air", "radical")
                }

                AnalyticsPayloads.enqueueEvent(params)

                // The analytics event is queued and StartupTask is started on its own thread
                // before the ad check, so both happen even when no ad is shown.
                val init = StartupTask(18)
                Thread(init).start()
                // Example: a live LpPlayPageActivity passes, while LpSplashActivityLite is
                // excluded explicitly even though its name starts with "Lp", and any activity
                // whose simple name lacks that prefix is skipped.
                val canShowAd = currentActivity != null &&
                        !currentActivity.isDestroyed &&
                        currentActivity !is LpSplashActivityLite &&
                        currentActivity !is PushAct &&
                        currentActivity.javaClass.simpleName.startsWith("Lp")

                if (canShowAd) {
                    if (DebugFlags.enabled) {
                        Log.e("iplayer_lite", "onMoveToForeground -----------")
                    }

                    val adScene = "hot_open"
                    val adPlacement = "quickearn"

                    // The open ad is requested with scene "hot_open" before showAdInternal is
                    // asked to show an "Open" ad for the same scene and placement.
                    AdManager.loadOpenAd(adScene, null)

                    AdManager.showAdInternal(
                        currentActivity,
                        "Open",
                        AdRequest2(adScene, adPlacement),
                        null
                    )
                }
            }

            16 -> {
                val so = target as SkipOverlay
                so.binding.root.visibility = View.GONE
            }

            22 -> {
                // The search controller is enabled on every run, but the exposure event and icon
                // reveal happen only once, because isLoaded is set to true and later runs skip
                // that block.
                val owner = target as BrowserFragment
                owner.getSearchController().setEnabled(true)
                val c = owner.getBrowserController()

                if (!c.isLoaded) {
                    Analytics.logEvent("browser_downloader_expose_and", null)

                    c.isLoaded = true
                    c.getIconView().visibility = View.VISIBLE
                }
            }

            24 -> {
                val e = target as LpShareReceiveActivityLite

                // While hasMore is set, this pages link files using newCount; once it is cleared,
                // isFirst pages user recommendations using loadedCount instead.
                if (e.hasMore) {
                    val count = e.adapter.newCount()

                    if (count == 0) {

                    } else if (count % e.pageSize == 0) {
                        e.adapter.setLoadingState(true)

                        val task = e.loadTask as LinkLoadTask?

                        if (task != null) {
                            val linkId = task.linkId
                            val model = task.model
                            val index = count / e.pageSize + 1
                            // Remembering the requested index stops a second run from asking for
                            // the same page again before the count changes.
                            if (task.loadMoreState != index) {
                                task.loadMoreState = index

                                val apiClient = task.apiOwner as ShareFileApi?
                                if (apiClient != null) {
                                    val callback = ItemClickListener(task, 2)

                                    apiClient.loadLinkFiles(linkId, index, model, callback)
                                }
                            }
                        }
                    } else {
                        // A partial page ends link paging: hasMore becomes false, so later runs
                        // fall through to the isFirst branch.
                        e.hasMore = false
                        e.adapter.setLoadingState(false)
                        e.adapter.reset()
                        e.adapter.loading = false
                    }
                } else if (e.isFirst) {
                    val count = e.adapter.loadedCount()
                    val userRoom = e.user
                    val id = userRoom?.id
                    // A partial page or a user with no id ends recommendation paging by clearing
                    // isFirst.
                    if (count % e.pageSize == 0 && id != null) {
                        e.adapter.setLoadingState(true)

                        val task = e.loadTask as LinkLoadTask?
                        if (task != null) {
                            val index = count / e.pageSize + 1
                            // The flag is true only when totalCount is above 5, e.g. 6 gives true
                            // and 5 gives false.
                            val flag = e.totalCount > 5
                            if (task.page != index) {
                                task.page = index
                                val api = task.apiOwner as ShareFileApi?
                                if (api != null) {
                                    val callback = ItemClickListener(task, 1)
                                    // The callback is assigned before requestUsers so the response
                                    // reaches this task; it replaces whatever callback the loader
                                    // held before.
                                    val loader = api.secondaryService.value as RecommendLoader
                                    loader.callback = callback
                                    loader.requestUsers(
                                        id,
                                        index,
                                        task.model,
                                        flag,
                                    )
                                }
                            }
                        }
                    } else {
                        e.isFirst = false
                        e.adapter.setLoadingState(false)
                    }
                }
            }

            13 -> {
                (target as BaseMvpActivity<*, *, *>).apply {
                    // The height is cached only while the stored value is 0, so a decor view that
                    // has not been laid out yet (height 0) is read again on the next run.
                    if (Analytics.cachedHeight == 0) {
                        val window = this.getWindow()
                        val decorView = window.getDecorView()
                        val height = decorView.height
                        Analytics.cachedHeight = height
                    }
                }
            }

            8 -> {
                val p = target as ProgressEvent
                // Each registered listener receives the event according to its type; any type
                // other than 0 to 5 is treated as a play page, and every cached fragment's
                // controller gets the event.
                for (listener in DownloadQueue.listeners) {
                    when (listener.type) {
                        1 -> {
                            (listener.owner as ControlsHolder).onDownloadProgress(p)
                        }

                        3 -> {
                            listener.owner as LpShareReceive2ActivityLite
                        }

                        0 -> {
                            val owner = listener.owner as DownloadFragment
                            // Event type 6 makes the download fragment reload its whole list;
                            // other events go to the per-file refresh callback for that fileId,
                            // and a missing entry is ignored.
                            if (p.type == 6) {
                                owner.reloadTasks()
                            } else {
                                val t = owner.getDownloadingTab().adapter.refreshTasks[p.fileId]
                                t?.callback?.invoke(p)
                            }
                        }

                        2 -> {
                            // Type 2 events are skipped for this listener only; the loop moves on
                            // to the next listener.
                            if (p.type == 2) continue
                            val vd = (listener.owner as BrowserController).downloadDialog
                            // Bindings are matched by the video's stable id against the event's
                            // fileId; only the first match in each group is rebound and notified,
                            // but every group is still scanned.
                            if (vd != null && vd.isShowing) {
                                val fileId = p.fileId
                                for (group in vd.items as ArrayList<ChannelRefresher>) {
                                    for (b in group.bindings) {
                                        val video = b.video
                                        if (video == null || fileId != video.computeStableId()) continue
                                        b.bindVideo(video)
                                        b.listener?.invoke()
                                        break
                                    }
                                }
                            }
                        }

                        4 -> {
                            listener.owner as LpShareReceiveActivityLite
                        }

                        5 -> {
                            val yVar = (listener.owner as LpImageDetailActivityLite)
                            val info = yVar.currentItem()

                            // Only the item currently on screen, and only when its request fileId
                            // matches the event, has its preview updated.
                            if (info != null) {
                                val fileId = info.request?.fileId
                                if (fileId != null && fileId == p.fileId) {
                                    val d = yVar.previewBinding()
                                    when (p.type) {
                                        2 -> {
                                            yVar.updateState(true, false)
                                            val pct = p.percent
                                            // A positive percent is shown after toInt truncation;
                                            // a zero or negative percent switches the loading view
                                            // to mode 1 instead.
                                            if (pct > 0) {
                                                d.loadingView.progress = pct.toInt()
                                            } else {
                                                d.loadingView.setMode(1)
                                            }
                                        }

                                        5 -> {
                                            yVar.updateState(false, true)
                                            d.thirdIcon.setImageResource(R.mipmap.ic_play_download_complete)
                                        }

                                        // A type 0 event shows the not-downloaded icon only when
                                        // its url is empty; otherwise the preview is left as it
                                        // was.
                                        0 -> if (p.url.isEmpty()) {
                                            yVar.updateState(false, true)
                                            d.thirdIcon.setImageResource(R.mipmap.ic_play_download_un)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            (listener.owner as LpPlayPageActivity).fragmentCache.values.forEach { f ->
                                (f as PlayerPage).getController().onDownloadProgress(p)
                            }
                        }
                    }
                }

                // Runs after every listener has been notified, so the worker starts only once the
                // UI has seen the type 6 event.
                if (p.type == 6) DownloadQueue.startWorker()
            }

            10 -> (target as M3u8DownloadTask).execute()

            18 -> {
                // The visible flag is cleared and the container hidden and emptied before onCancel
                // runs, so the cancel callback sees the panel already closed; kind 20 follows the
                // same order.
                val host = target as PlaylistPanel
                host.isVisible = false
                host.container.visibility = View.GONE
                host.container.removeAllViews()
                host.panelState?.onCancel()
            }

            21 -> {
                val l = target as VolumeController
                l.binding.root.visibility = View.GONE
            }

            26 -> {
                val adapter = target as ShareFileAdapter
                // Pending tasks run in list order and the list is cleared afterwards, so each
                // batch runs once.
                for (task in adapter.pendingTasks) {
                    task.run()
                }
                adapter.pendingTasks.clear()
            }

            25 -> (target as NativeAdHolder).renderSocialAd()

            0 -> {
                // The timeout error with code 10 is reported only if a listener is still attached;
                // nulling it afterwards stops a second report if this runs again.
                val holder = target as TimeoutAdWrapper
                val adListener = holder.listener
                if (adListener != null) {
                    adListener.onError(
                        AdError2("load timeout", 10),
                        holder.unit
                    )
                    holder.listener = null
                }
                // The revenue listener and ad are dropped even when no listener remained to be
                // told of the timeout.
                holder.revenueListener = null
                holder.ad = null
            }

            28 -> {
                val mo = target as nativead.AdLoader2
                // Clears the loader's loading flag.
                mo.loading = false
            }

            9 -> DownloadTaskManager.enqueue(target as DownloadTask)

            14 -> {
                val holder = target as DelayedShowHolder
                // The first element of the binding pair is cast to LinearLayout and hidden.
                val layout = holder.binding.first as LinearLayout
                layout.visibility = View.GONE
            }

            17 -> {
                // A null task makes this a no-op.
                val runnable = (target as PollingThread).task
                runnable?.invoke()
            }

            19 -> (target as AccelerateLoadingController).hide()

            20 -> {
                val l = target as PlaybackSpeedPanel
                l.visible = false
                l.container.visibility = View.GONE
                l.container.removeAllViews()
                l.state?.onCancel()
            }

            else -> throw UnsupportedOperationException("library internals or absent targets, see SwitchRunnableInternals.kt")
        }
    }
}
