package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.quadevik.player.ad.helper.LifecycleManager
import com.quadevik.player.app.PushAct
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.LpSplashActivityLite
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.base.BaseMvpActivity
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.uab8_2
import app.aderror.AdError2
import app.sheet.VideoPlaylist
import app.tracking.ActivityGuard
import app.crashguard.ValidationFramework
import app.viewfilter.ViewFilter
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
import app.download2.DownloadQueue
import app.download2.DownloadTask
import app.download2.M3u8DownloadTask
import app.download2.ProgressEvent
import app.download2.DownloadTaskManager
import app.core.Analytics
import app.core2.DispatchWrapper
import app.debug.DebugFlags
import lifecycle.ActivityTracker
import app.m3u8.M3u8ItemTask
import app.util.InlineClassHelper
import app.remoteconfig.AppFlags
import app.startup.StartupTask
import app.analytics.AnalyticsPayloads
import app.player2.PlayerPage
import app.banner.BannerLoadListener

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class SwitchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * target must have the type cast for its kind, or a ClassCastException is thrown. Any kind
     * without its own branch is treated as a BannerLoadListener.
     */
    override fun run() {
        when (kind) {
            11 -> {
                val r = target as app.deferred.DeferredTask
                // When the guard selects fallback for this task type, the task is skipped
                // entirely.
                if (ValidationFramework.useFallback(app.deferred.DeferredTask::class.java)) return
                try {
                    r.start()
                } catch (t: Throwable) {
                    ValidationFramework.recordCrash(app.deferred.DeferredTask::class.java, t)
                }
            }

            1 -> {
                val h = target as VideoPlaylist
                h.poppingUp = false
                val behavior = h.sheet as SideSheetBehavior<*>
                val tracker = behavior.ᖻ

                if (tracker != null && tracker.isEnabled) {
                    val videoInfo = h.currentItem

                    h.playItem(videoInfo)
                } else if (behavior.ആ == 2) {
                    behavior.ᗉ(h.currentItem)
                }
            }

            2 -> {
                val ao = target as app.tracking.TrackingSwitch
                ao.setEnabled(false)
            }

            15 -> {
                val li = target as uab8_2
                li.ᔢ = false
                val callback = li.Գ as ((Boolean) -> Unit)?
                callback?.invoke(true)
            }

            23 -> {
                val currentActivity = ActivityTracker.activityRef?.get()
                val m = target as LifecycleManager

                if (DebugFlags.enabled) {
                    Log.i("iplayer_lite", "tickSession --------------------------")
                }

                val params = AnalyticsPayloads.buildCommonParams().apply {
                    put("air", "radical")
                }

                AnalyticsPayloads.enqueueEvent(params)

                val init = StartupTask(18)
                // The startup task runs on its own thread whether or not an ad is shown.
                Thread(init).start()
                // An ad is shown only over a live activity whose class name starts with "Lp". The
                // splash and push screens are excluded.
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

                    AdManager.loadOpenAd(adScene, null)

                    AdManager.showAdInternal(
                        currentActivity,
                        "Open",
                        AdRequest2(adScene, adPlacement),
                        null
                    )
                }
            }

            3 -> {
                val eb = target as ActivityGuard
                eb.release()
            }

            16 -> {
                val so = target as SkipOverlay
                so.binding.rootView.visibility = View.GONE
            }

            22 -> {
                val owner = target as BrowserFragment
                owner.searchController.setEnabled(true)
                val c = owner.browserController

                // isLoaded ensures the expose event is logged and the icon is shown only once.
                if (!c.isLoaded) {
                    Analytics.logEvent("browser_downloader_expose_and", null)

                    c.isLoaded = true
                    c.iconView.visibility = View.VISIBLE
                }
            }

            24 -> {
                val e = target as LpShareReceiveActivityLite

                if (e.hasMore) {
                    val count = e.adapter.newCount()

                    // When nothing has been loaded yet, no page is requested and hasMore stays as
                    // it is.
                    if (count == 0) {

                    } else if (count % e.pageSize == 0) {
                        e.adapter.setLoadingState(true)

                        val task = e.loadTask as LinkLoadTask?

                        if (task != null) {
                            val linkId = task.linkId
                            val model = task.model
                            val index = count / e.pageSize + 1
                            // The page index is remembered, so a repeated trigger for the same
                            // page sends no second request.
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
                        // A partial last page means the end was reached, so paging stops and the
                        // loading state is reset.
                        e.hasMore = false
                        e.adapter.setLoadingState(false)
                        e.adapter.reset()
                        e.adapter.loading = false
                    }
                } else if (e.isFirst) {
                    val count = e.adapter.loadedCount()
                    val userRoom = e.user
                    val id = userRoom?.id
                    // Without a user id there is nothing to request, so this falls through to
                    // ending first-page loading.
                    if (count % e.pageSize == 0 && id != null) {
                        e.adapter.setLoadingState(true)

                        val task = e.loadTask as LinkLoadTask?
                        if (task != null) {
                            val index = count / e.pageSize + 1
                            // The request flag is true only when the total exceeds 5.
                            val flag = e.totalCount > 5
                            if (task.page != index) {
                                task.page = index
                                val api = task.apiOwner as ShareFileApi?
                                if (api != null) {
                                    val callback = ItemClickListener(task, 1)
                                    // The callback is attached before the request is sent, so the
                                    // response reaches this task's handler.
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
                    // Zero means the height has not been recorded yet. If the decor view is not
                    // laid out, its height is 0 and a later run tries again.
                    if (Analytics.cachedHeight == 0) {
                        val window = this.getWindow()
                        val decorView = window.getDecorView()
                        val height = decorView.height
                        Analytics.cachedHeight = height
                    }
                }
            }

            4 -> {
                val t = target as app.service.ServiceTask
                t.start()
            }

            27 -> {
                val ar = target as LevelPlayNativeAd
                LevelPlayNativeAd.а(ar)
            }

            7 -> {
                val t = target as ad.keys.KeyScanTask
                // When the guard selects fallback for this task type, the scan is skipped
                // entirely.
                if (ValidationFramework.useFallback(ad.keys.KeyScanTask::class.java)) return
                try {
                    val root = app.adevent.AdEventListener.rootOf(t.activityRef.get() as Activity?)
                    val activity = t.activityRef.get() as Activity?
                    if (root == null || activity == null) return
                    val views = ad.keys.ViewTree.collectViews(root)
                    for (v in views) {
                        if (ViewFilter.isIgnored(v)) continue
                        val label = ad.keys.ViewTree.labelOf(v)
                        // Views with an empty label or a label longer than 300 characters are not
                        // recorded.
                        if (label.isEmpty() || label.length > 300) continue
                        val className = activity.localClassName
                        ad.keys.KeyRecorder.record(v, root, className)
                    }

                } catch (ignored: Exception) {
                } catch (t: Throwable) {
                    ValidationFramework.recordCrash(ad.keys.KeyScanTask::class.java, t)
                }
            }

            8 -> {
                val p = target as ProgressEvent
                for (listener in DownloadQueue.listeners) {
                    when (listener.type) {
                        1 -> {
                            (listener.owner as ControlsHolder).update(p)
                        }

                        3 -> {
                            listener.owner as LpShareReceive2ActivityLite
                        }

                        0 -> {
                            val owner = listener.owner as DownloadFragment
                            // Type 6 reloads the whole list. Any other type updates only the row
                            // whose fileId matches.
                            if (p.type == 6) {
                                owner.reloadTasks()
                            } else {
                                val t = owner.getDownloadingTab().adapter.refreshTasks[p.fileId]
                                t?.callback?.invoke(p)
                            }
                        }

                        2 -> {
                            // Type 2 events are not passed to the browser download dialog.
                            if (p.type == 2) continue
                            val vd = (listener.owner as BrowserController).downloadDialog
                            if (vd != null && vd.isShowing) {
                                val fileId = p.fileId
                                for (group in vd.items) {
                                    for (b in group.bindings) {
                                        val video = b.video
                                        // The break ends only the scan of this group's bindings.
                                        // The remaining groups are still searched.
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

                            if (info != null) {
                                val fileId = info.request?.fileId
                                if (fileId != null && fileId == p.fileId) {
                                    val d = yVar.previewBinding()
                                    when (p.type) {
                                        2 -> {
                                            yVar.updateState(true, false)
                                            val pct = p.percent
                                            // A positive percent shows determinate progress.
                                            // Otherwise the loading view switches to mode 1.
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

                                        // A type 0 event marks the item not downloaded only when
                                        // its url is empty.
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
                                (f as PlayerPage).host.controller().update(p)
                            }
                        }
                    }
                }

                // The download worker starts only after every listener has seen the type 6 event.
                if (p.type == 6) DownloadQueue.startWorker()
            }

            10 -> {
                val t = target as M3u8DownloadTask
                val activeTask = t.downloadTask

                // Any task that is not cancelled means a download run is already in progress, so
                // this call returns without touching the queue.
                for (task in activeTask.tasks) {
                    if (!task.cancelled) {
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", "已经有正在running的任务")
                        }
                        return
                    }
                }

                // Listener and callback are cleared before the list is emptied, so the cancelled
                // workers cannot report into this task afterwards.
                val tasks = activeTask.tasks
                for (task in tasks) {
                    task.listener = null
                    task.cancelled = true
                    task.callback = null
                }
                tasks.clear()
                val resumed = activeTask.resumed
                val segments = activeTask.segments
                val queue = activeTask.queue
                // On the first run the playlist is parsed to fill the queue. On later runs the
                // queue is rebuilt from the saved segment list instead.
                if (!resumed) {
                    activeTask.pendingCount = 0
                    val loaded = try {
                        val playlistUrl = activeTask.parsePlaylist(activeTask.url)
                        playlistUrl
                    } catch (e: Exception) {
                        activeTask.errorMessage = e.message ?: ""
                        e.printStackTrace()
                        false
                    }
                    // Cancellation is checked after parsing, so a task cancelled during the parse
                    // returns without reporting a failure.
                    if (!activeTask.cancelled) {
                        if (loaded) {
                            // Keeps a copy of every parsed segment in segments, so a later run can
                            // refill the queue after workers have drained it.
                            segments.addAll(queue)
                            activeTask.resumed = true
                            activeTask.report(0, 0L)
                        } else {
                            activeTask.fail(3, activeTask.errorMessage)
                            return
                        }
                    } else {
                        return
                    }
                } else {
                    queue.clear()
                    queue.addAll(segments)
                }
                activeTask.pendingCount = queue.size
                // Runs between one and four segment workers. With 10 queued segments this gives 4,
                // with 3 it gives 3, and with an empty queue it still starts 1.
                val i = activeTask.pendingCount.coerceAtMost(4).takeIf { it >= 1 } ?: 1
                val index = androidx.activity.u1fb3_2(
                    activeTask,
                    6
                )
                // All workers take from the same queue, so each segment is fetched by one worker
                // only.
                for (i in 0 until i) {
                    val s = InlineClassHelper.indexedName(i, "m3u8ItemTask - ")
                    val m8ItemTask = M3u8ItemTask(
                        activeTask.client,
                        queue,
                        activeTask.baseUrl,
                        s
                    )
                    m8ItemTask.callback = index
                    activeTask.tasks.add(m8ItemTask)
                    m8ItemTask.listener = activeTask
                    m8ItemTask.start()
                }
            }

            5 -> {
                val to = target as InMobiUserDataModel
                InMobiUnifiedIdService.a(to)
            }

            6 -> {
                val to = target as InMobiUnifiedIdInterface
                InMobiUnifiedIdService.b(to)
            }

            12 -> {
                val lm = target as CarouselLayoutManager
                lm.requestLayout()
            }

            18 -> {
                val host = target as PlaylistPanel
                host.isVisible = false
                host.container.visibility = View.GONE
                // Views are removed after the container is hidden, and the pending state is
                // cancelled last.
                host.container.removeAllViews()
                host.pendingState?.onCancel()
            }

            21 -> {
                val l = target as VolumeController
                l.binding.rootView.visibility = View.GONE
            }

            26 -> {
                val adapter = target as ShareFileAdapter
                // Each pending task runs once, in order, and then the list is emptied.
                for (task in adapter.pendingTasks) {
                    task.run()
                }
                adapter.pendingTasks.clear()
            }

            25 -> {
                val so = target as NativeAdHolder
                // A native list is loaded only when the holder could not show an ad and VIP is
                // off.
                if (!so.showNativeAd() && !AppFlags.vipEnabled) {
                    val adScene = so.adScene

                    val internalListener = DispatchHub(5, false).apply {
                        this.target = so
                    }

                    val listener = DispatchWrapper(internalListener, 28)

                    AdManager.loadNativeList(adScene, listener)

                    // The inner listener is kept on the holder as its pending ad.
                    so.pendingAd = internalListener
                }
            }

            0 -> {
                val holder = target as TimeoutAdWrapper
                val adListener = holder.listener
                // The error is reported only while a listener is still set. Clearing it afterwards
                // means a second run of this timeout reports nothing.
                if (adListener != null) {
                    adListener.onError(
                        AdError2("load timeout", 10),
                        holder.adUnit
                    )
                    holder.listener = null
                }
                // Dropping these references keeps the holder from holding the ad or its revenue
                // callback after the timeout.
                holder.revenueListener = null
                holder.ad = null
            }

            28 -> {
                val mo = target as app.adloader.AdLoader2
                mo.loading = false
            }

            9 -> DownloadTaskManager.enqueue(target as DownloadTask)

            14 -> {
                val holder = target as DelayedShowHolder
                val layout = holder.binding.rootView as LinearLayout
                layout.visibility = View.GONE
            }

            17 -> {
                val runnable = (target as PollingThread).task
                runnable?.invoke()
            }

            19 -> {
                val l = target as AccelerateLoadingController
                l.binding.rootView.visibility = View.GONE
                // Listeners are unregistered before showListener runs.
                l.listener?.unregisterAll()

                l.showListener?.invoke()
            }

            20 -> {
                val l = target as PlaybackSpeedPanel
                l.visible = false
                l.container.visibility = View.GONE
                // The panel is marked not visible and its views are cleared before its state is
                // cancelled.
                l.container.removeAllViews()
                l.state?.onCancel()
            }

            else -> {
                val l = target as BannerLoadListener
                BannerLoadListener.notifyDone(l)
            }
        }
    }
}
