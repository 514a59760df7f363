package app.task

import ads.view.ViewListener

/**
 * Merged listener class kept by banner and native ad views beside their event callback (kind 10:
 * HybridBannerLoader's banner, 16: TimeoutAdWrapper's native ad). The stand-ins report nothing to
 * it.
 */
class MainThreadTask(@JvmField val target: Any, @JvmField val kind: Int) : ViewListener
