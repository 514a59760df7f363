/*
 * Single callback object that stands in for many one-method listener and factory interfaces: the
 * code in ᔢ picks a branch, and ℑ and Գ hold the two captured values that each branch casts and
 * forwards to a static helper. Only get, the one-argument invoke and then switch on ᔢ. The other
 * methods ignore it and always forward the same way, so an instance is only usable through the
 * interface that matches the code it was built with. A wrong value type shows up as a
 * ClassCastException when the callback runs, not at construction.
 */
package com.applovin.mediation.adapters

import android.content.Context
import android.content.Intent
import collection.LookupMap
import com.applovin.impl.u430_2
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.explorestack.protobuf.MessageOrBuilder
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.u1ffa_2
import com.google.firebase.messaging.ud06_2
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import datasource.Source
import datasource.SourceFactory
import io.bidmachine.AdRequest
import io.bidmachine.ApiRequest
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineAd
import io.bidmachine.NetworkAdUnit
import io.bidmachine.NetworkConfig
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.u1000_2
import io.bidmachine.displays.u1bc7_2
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.PlaybackParameters
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.u1643_2
import io.bidmachine.utils.BMError
import io.bidmachine.utils.lazy.LazyValue
import java.net.URLConnection

/**
 * Shared callback whose behaviour is chosen by [ᔢ]; [ℑ] and [Գ] hold the captured receiver and argument.
 */
class u1f2e_2(
    @JvmField val ᔢ: Int,
    @JvmField val ℑ: Any?,
    @JvmField val Գ: Any?,
) : OnUserEarnedRewardListener, MolocoBidTokenListener, MolocoInitializationListener,
    IUnityAdsTokenListener, OnCompleteListener<Any?>, Continuation<Any?, Any?>, SourceFactory,
    LazyValue<Any?>, ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any> {

    /**
     * Reorders its arguments into the primary constructor: value becomes Գ, receiver becomes ℑ and
     * type becomes ᔢ.
     */
    constructor(value: String?, receiver: Any?, type: Int) : this(type, receiver, value)

    /**
     * Ignores ᔢ and reads the player's Գ as the media config. It stores the new source in the
     * player's ঽ field before returning it, so the player keeps a reference to the source it
     * handed out.
     */
    override fun createDataSource(): Source {
        val expandedPlayer = ℑ as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.u1c66_2
        val mediaConfig = expandedPlayer.Գ
        val staticCreative = Գ as String
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.uc97_2(
            staticCreative,
            mediaConfig,
        ).also {
            expandedPlayer.ঽ = it
        }
    }

    override fun get(): Any? {
        // Codes 9 to 17 each call their own helper, and any other code falls to the last branch.
        // The argument order differs per case: codes 9, 13 and 15 pass Գ first, and the rest pass
        // ℑ first. For example, code 12 passes ℑ as a Throwable and Գ as a URLConnection.
        return when (ᔢ) {
            9 -> AdRequest.Ἦ(Գ as String?, ℑ as Double?)
            10 -> {
                val value = Գ as String?
                AdRequest.ᯇ(ℑ as NetworkConfig?, value)
            }
            11 -> {
                val source = Գ as io.bidmachine.uc97_2?
                io.bidmachine.uc97_2.u1d4d_2.Ὼ(ℑ as io.bidmachine.uc97_2.u1d4d_2?, source)
            }
            12 -> ApiRequest.Ἦ(ℑ as Throwable?, Գ as URLConnection?)
            13 -> BidMachine.а(Գ as String?, ℑ as List<*>?)
            14 -> BidMachineAd.Ἦ(ℑ as BidMachineAd?, Գ as String?)
            15 -> u1643_2.Ἦ(Գ as String?, ℑ as MessageOrBuilder?)
            16 -> GAMLoader.ᾳ(ℑ as NetworkAdUnit?, Գ as InternalGAMAd?)
            17 -> u1000_2.ᯇ(ℑ as u1000_2?, Գ as String?)
            else -> u1bc7_2.u1f2e_2.ᵍ(ℑ as u1bc7_2.u1f2e_2?, Գ as BMError?)
        }
    }

    override fun invoke(target: Any) {
        val type = ᔢ
        val listener = target as AnalyticsListener
        // In every branch ℑ is the event time, Գ is the payload and target is the listener being
        // notified. There is no case for 22, so code 22, like any other unlisted code, treats Գ as
        // a List.
        when (type) {
            19 -> DefaultAnalyticsCollector.ᣔ(ℑ as AnalyticsListener.EventTime?, Գ as Player.Commands?, listener)
            20 -> DefaultAnalyticsCollector.ᦠ(ℑ as AnalyticsListener.EventTime?, Գ as CueGroup?, listener)
            21 -> DefaultAnalyticsCollector.ߘ(ℑ as AnalyticsListener.EventTime?, Գ as VideoSize?, listener)
            23 -> DefaultAnalyticsCollector.ਹ(ℑ as AnalyticsListener.EventTime?, Գ as PlaybackParameters?, listener)
            24 -> DefaultAnalyticsCollector.ᬅ(ℑ as AnalyticsListener.EventTime?, Գ as Tracks?, listener)
            25 -> DefaultAnalyticsCollector.Ṟ(ℑ as AnalyticsListener.EventTime?, Գ as DeviceInfo?, listener)
            26 -> DefaultAnalyticsCollector.า(ℑ as AnalyticsListener.EventTime?, Գ as Metadata?, listener)
            27 -> DefaultAnalyticsCollector.ᗄ(
                ℑ as AnalyticsListener.EventTime?,
                Գ as TrackSelectionParameters?,
                listener,
            )
            28 -> DefaultAnalyticsCollector.ᜯ(ℑ as AnalyticsListener.EventTime?, Գ as AudioAttributes?, listener)
            else -> DefaultAnalyticsCollector.ਇ(ℑ as AnalyticsListener.EventTime?, Գ as List<*>?, listener)
        }
    }

    /**
     * Ignores ᔢ. It forwards the captured adapter and signal listener together with the token and
     * error type it receives.
     */
    override fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?) {
        MolocoMediationAdapter.ಗ(ℑ as MolocoMediationAdapter?, Գ as MaxSignalCollectionListener?, bidToken, errorType)
    }

    /**
     * The task itself is never read, so this runs the same way whether the task succeeded or
     * failed.
     */
    override fun onComplete(task: Task<Any?>) {
        (ℑ as u1ffa_2).Ἦ(Գ as Intent?)
    }

    override fun onMolocoInitializationStatus(initStatus: MolocoInitStatus) {
        MolocoMediationAdapter.ᾳ(ℑ as MolocoMediationAdapter?, Գ as MaxAdapter.OnCompletionListener?, initStatus)
    }

    override fun onUnityAdsTokenReady(token: String?) {
        UnityAdsMediationAdapter.Ἦ(ℑ as UnityAdsMediationAdapter?, Գ as MaxSignalCollectionListener?, token)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        GoogleMediationAdapter.Ἦ(ℑ as GoogleMediationAdapter?, Գ as String?, rewardItem)
    }

    /**
     * Whatever this returns becomes the result of the continuation task in the Tasks API.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (ᔢ) {
            // On Android O and later a 402 result is retried through the bound service.
            6 -> if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                ud06_2.Ἦ(ℑ as Context?, Գ as Intent?)
                    .continueWith(com.applovin.impl.u1c74_2(3), u430_2(27))
            } else {
                // Any other result is passed through by returning the same task unchanged.
                task
            }
            else -> {
                // Any code other than 6 removes Գ from the map held in ℑ and returns the original
                // task, so its result is kept.
                val requests = ℑ as ud06_2
                val key = Գ as String?
                synchronized(requests) {
                    (requests.а as LookupMap).remove(key)
                    task
                }
            }
        }
    }

    /**
     * Runs once all listeners have been iterated. ℑ is the collector, Գ is the player, and the
     * flags are passed through unchanged.
     */
    override fun invoke(target: Any, flags: FlagSet) {
        val listener = target as AnalyticsListener
        DefaultAnalyticsCollector.Ꮠ(ℑ as DefaultAnalyticsCollector?, Գ as Player?, listener, flags)
    }
}
