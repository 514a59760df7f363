package app.ads

import ads.mediation.BannerAdController
import ads.view.ViewListener
import app.banner.BannerAdProvider

// The loader members TimeoutAdWrapper reads under other names than the MAX banner declares.

fun BannerAdProvider.setTaskListener(listener: ViewListener) = setViewListener(listener)

/** Ready once the MAX view has loaded an ad. */
internal val BannerAdController.isReady get() = attached

internal val BannerAdController.adInfo get() = binding
