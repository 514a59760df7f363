// Left out of the build: SwitchRunnable branches that run library internals or need targets absent from the program.
package app.ads

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.uab8_2
import app.sheet.VideoPlaylist
import app.tracking.ActivityGuard
import app.crashguard.ValidationFramework
import app.viewfilter.ViewFilter
import app.banner.BannerLoadListener
import android.app.Activity

/**
 * Kind 11 runs a DeferredTask's start under ValidationFramework's guard, so a Throwable it throws
 * is recorded against the DeferredTask class and does not reach the caller.
 */
private fun switchRunnableKind11(target: Any) {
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

/**
 * Kind 1 clears the playlist's poppingUp flag before any branch, so the flag ends false even when
 * neither branch runs.
 */
private fun switchRunnableKind1(target: Any) {
                val h = target as VideoPlaylist
                h.poppingUp = false
                // The cast throws ClassCastException unless sheet is a SideSheetBehavior.
                val behavior = h.sheet as SideSheetBehavior<*>
                val tracker = behavior.ᖻ

                // The current item is played directly only when ᖻ is present and enabled.
                // Otherwise it goes to ᗉ only when ആ equals 2, and in any other case nothing more
                // happens.
                if (tracker != null && tracker.isEnabled) {
                    val videoInfo = h.currentItem

                    h.playItem(videoInfo)
                } else if (behavior.ആ == 2) {
                    behavior.ᗉ(h.currentItem)
                }
}

/**
 * Kind 2 switches the TrackingSwitch off.
 */
private fun switchRunnableKind2(target: Any) {
                val ao = target as app.tracking.TrackingSwitch
                ao.setEnabled(false)
}

/**
 * Kind 15 clears ᔢ first, so it ends false even when Գ is null.
 */
private fun switchRunnableKind15(target: Any) {
                val li = target as uab8_2
                li.ᔢ = false
                // The cast checks only that Գ is a one-argument function; a different parameter
                // type fails when it is invoked.
                val callback = li.Գ as ((Boolean) -> Unit)?
                callback?.invoke(true)
}

private fun switchRunnableKind3(target: Any) {
                val eb = target as ActivityGuard
                eb.release()
}

/**
 * Kind 4 starts the ServiceTask with no ValidationFramework guard, so its failures propagate to
 * the caller.
 */
private fun switchRunnableKind4(target: Any) {
                val t = target as app.service.ServiceTask
                t.start()
}

private fun switchRunnableKind27(target: Any) {
                val ar = target as LevelPlayNativeAd
                LevelPlayNativeAd.а(ar)
}

/**
 * Kind 7 walks the activity's view tree and hands each view that passes the filters to
 * KeyRecorder, together with the root and the activity's local class name.
 */
private fun switchRunnableKind7(target: Any) {
                val t = target as ad.keys.KeyScanTask
                // When the guard selects fallback for this task type, the scan is skipped
                // entirely.
                if (ValidationFramework.useFallback(ad.keys.KeyScanTask::class.java)) return
                try {
                    // The activity comes from a reference and may be gone. If it or its root view
                    // is null, the scan records nothing.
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
                        // The label only decides whether a view is recorded; record never receives
                        // it.
                        ad.keys.KeyRecorder.record(v, root, className)
                    }

                } catch (ignored: Exception) {
                } catch (t: Throwable) {
                    // Any Exception ends the scan silently and keeps the views already recorded;
                    // only other Throwables reach recordCrash.
                    ValidationFramework.recordCrash(ad.keys.KeyScanTask::class.java, t)
                }
}

/**
 * Kinds 5 and 6 pass the InMobi user data model or the unified-id interface to
 * InMobiUnifiedIdService's static a or b.
 */
private fun switchRunnableKind5(target: Any) {
                val to = target as InMobiUserDataModel
                InMobiUnifiedIdService.a(to)
}

private fun switchRunnableKind6(target: Any) {
                val to = target as InMobiUnifiedIdInterface
                InMobiUnifiedIdService.b(to)
}

/**
 * Kind 12 asks the CarouselLayoutManager for a new layout pass.
 */
private fun switchRunnableKind12(target: Any) {
                val lm = target as CarouselLayoutManager
                lm.requestLayout()
}

/**
 * In this case the target must be a BannerLoadListener, which goes to the static notifyDone.
 */
private fun switchRunnableKindElse(target: Any) {
                val l = target as BannerLoadListener
                BannerLoadListener.notifyDone(l)
}
