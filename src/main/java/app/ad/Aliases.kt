package app.ad

import app.banner.BannerAdProvider
import nativead.BannerAd

// Names AdManager and the listeners use for present classes.
typealias NativeAdLogListener = AdAnalyticsListener
typealias EmailConfigEntry = EmailConfig

fun BannerAd.sourceInfo() = getInfo()
fun BannerAdProvider.sourceInfo() = tracker

// The email ad-config holder (kind 8): the email entries, then each named config.
@Suppress("UNCHECKED_CAST")
val app.player.ui.DispatchHolder.entries: List<EmailConfig> get() = first as List<EmailConfig>
@Suppress("UNCHECKED_CAST")
val app.player.ui.DispatchHolder.configs: Map<String, com.quadevik.player.ad.AdConfig> get() = second as Map<String, com.quadevik.player.ad.AdConfig>

fun BannerAdProvider.attachTo(container: android.widget.FrameLayout) = attachContainer(container)
