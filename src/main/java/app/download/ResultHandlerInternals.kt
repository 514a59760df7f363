package app.download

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
    when (kind) {
            5 -> {
                val ad = p1 as InterstitialAd?
                val error = p2 as MolocoAdError.AdCreateError?
                val holder = target as InterstitialHolder
                // An error takes precedence over the ad; if both are null, a fallback error with
                // code 103 is reported.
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
            6 -> {
                val ad = p1 as NativeAd?
                val mediaView = p2 as MolocoAdError.AdCreateError?
                val holder = target as NativeHolder
                // Unlike the interstitial and rewarded cases, a non-null ad is loaded even when an
                // error is also present.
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
