/*
 * Acts on ad-creation results from the Moloco SDK for interstitial, native and
 * rewarded-interstitial holders, and on four other result kinds: progress on a download item,
 * showing a local-video dialog, clean-up after a platform event batch, and scrolling a report
 * list. Each function branches on kind, casts p1, p2 and target to the types that kind expects,
 * and works on target. A kind whose arguments don't match those casts throws ClassCastException.
 */
package app.download

import app.ad.DeleteEventsAction
import app.ad.EventCleanupCallbacks
import app.ad.PlatformEventBatch
import app.core.dpToPx
import app.video.dialog.VideoDialog
import app.entity.LocalVideoInfo
import app.home.LocalVideosFragment
import app.jobs.ActionJob
import app.observer.JobObserver
import com.quadevik.player.app.act.LpReportActivityLite
import app.mediation.InterstitialHolder
import app.mediation.NativeHolder
import app.mediation.RewardedHolder
import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd

// ResultHandler kinds 5-7 (Moloco ad loads for the gms-ads mediation adapter), set aside verbatim:
// library internals that no program code constructs.
private fun resultHandlerKinds5to7(kind: Int, p1: Any?, p2: Any?, target: Any?) {
    // Kinds outside 5 to 7 match no branch and have no effect.
    when (kind) {
            5 -> {
                val ad = p1 as InterstitialAd?
                val error = p2 as MolocoAdError.AdCreateError?
                val holder = target as InterstitialHolder
                // The error is checked first, so it wins even when an ad also came back. If both
                // are null, the adapter reports its own null-object error.
                when {
                    error != null -> {
                        holder.callback.onFailure(
                            AdError(error.errorCode, error.description, "com.moloco.sdk")
                        )
                    }
                    ad != null -> {
                        // The ad is stored on the holder before load, which receives the holder as
                        // its second argument.
                        holder.ad = ad
                        ad.load(holder.context, holder)
                    }
                    else -> {
                        holder.callback.onFailure(
                            AdError(
                                103,
                                "Moloco ad object returned was null.",
                                "com.google.ads.mediation.moloco"
                            )
                        )
                    }
                }
            }
            // Unlike kinds 5 and 7, a non-null ad is loaded even when an error is also present.
            // The error only shapes the failure. Loading uses holder.activity, not a context.
            6 -> {
                val ad = p1 as NativeAd?
                val mediaView = p2 as MolocoAdError.AdCreateError?
                val holder = target as NativeHolder
                if (ad != null) {
                    holder.ad = ad
                    ad.load(holder.activity, holder)
                } else {
                    val callback =
                        if (mediaView != null) AdError(
                            mediaView.errorCode,
                            mediaView.description,
                            "com.moloco.sdk"
                        )
                        else AdError(
                            103,
                            "Moloco ad object returned was null.",
                            "com.google.ads.mediation.moloco"
                        )
                    holder.callback.onFailure(callback)
                }
            }
            // Same order as kind 5, for the rewarded-interstitial holder.
            7 -> {
                val ad = p1 as RewardedInterstitialAd?
                val error = p2 as MolocoAdError.AdCreateError?
                val holder = target as RewardedHolder
                when {
                    error != null -> {
                        holder.callback.onFailure(
                            AdError(error.errorCode, error.description, "com.moloco.sdk")
                        )
                    }
                    ad != null -> {
                        holder.ad = ad
                        ad.load(holder.context, holder)
                    }
                    else -> {
                        holder.callback.onFailure(
                            AdError(
                                103,
                                "Moloco ad object returned was null.",
                                "com.google.ads.mediation.moloco"
                            )
                        )
                    }
                }
            }
    }
}

// ResultHandler kinds 0, 3, 8 and else (item progress, the local-video dialog, the event-batch clean-up, the
// report list scroll), set aside verbatim: no program code constructs them, and they need classes that exist
// nowhere in the tree (LocalVideosFragment, LocalVideoInfo, ActionJob, DeleteEventsAction, ...).
private fun resultHandlerUnconstructedKinds(kind: Int, p1: Any?, p2: Any?, target: Any?) {
    when (kind) {
            // Kind 0 copies done and total byte counts onto the download item.
            0 -> {
                val newVal = p1 as Int
                val total = p2 as Int
                (target as DownloadItem).apply {
                    bytesDone = newVal
                    bytesTotal = total
                }
            }
            3 -> {
                val localVideoInfo = p1 as LocalVideoInfo
                val itemPos = p2 as Int
                val handler = target as LocalVideosFragment
                // Without a safe activity no dialog is shown.
                val safeActivity = handler.getSafeActivity() ?: return
                VideoDialog(safeActivity, localVideoInfo).apply {
                    items = com.facebook.appevents.u19a0_2(handler, itemPos, 4)
                    show()
                }
            }
            8 -> {
                val result = p1 as String
                val success = p2 as Boolean
                val batch = target as PlatformEventBatch
                val platform = batch.platform
                // On success the message is logged only when DebugFlags.flag is set, and an
                // ActionJob on the io scheduler deletes the platform's events using the batch
                // timestamp. On failure the message is only logged and no delete is started.
                if (success) {
                    val eventCount = batch.events.size
                    val timestamp = batch.timestamp
                    val msg =
                        "appevents platform:$platform count: $eventCount  result :$result  maxId:$timestamp"
                    if (DebugFlags.flag) {
                        Log.i("iplayer_lite", msg)
                    }
                    ActionJob(
                        DeleteEventsAction(timestamp, platform)
                    ).runOn(Schedulers.io()).subscribe(
                        JobObserver(
                            EventCleanupCallbacks.onError,
                            EventCleanupCallbacks.onComplete
                        )
                    )
                } else {
                    val msg = " appevents error platform:$platform $result"
                    if (DebugFlags.flag) {
                        Log.i("iplayer_lite", msg)
                    }
                }
            }
            else -> {
                // Both arguments are cast to Int but never used. The list scrolls down by 300dp
                // converted to pixels.
                p1 as Int
                p2 as Int
                val activity = target as LpReportActivityLite
                activity.binding.reportList.scrollBy(0, 300.dpToPx)
            }
    }
}
