// Left out of the build: DependencyProvider index 2, the ad-ready waiter AdTaskScheduler, which runs RxJava's internal
// operator and observer classes (interval source, filter operator, lambda observer, error-missing consumer) and which
// no program code requests (DependencyProvider is built with indices 5, 14 (as ValueFactory) and 15 only).
package app.history.ui

import app.ad.AdTaskScheduler
import com.quadevik.player.app.act.LpSplashActivityLite

private fun dependencyProviderIndex2(): Any? {
    var result: Any? = null
    when (2) {
            2 -> {
                val DEFAULT_INDEX = LpSplashActivityLite.DEFAULT_INDEX
                result = AdTaskScheduler()
            }
    }
    return result
}
