/*
 * Builds one shared array of three ad network adapters on first use, together with an untyped map
 * and a main-looper handler, and finds adapters by name.
 */
package ad.host

import ads.mediation.MaxAdapter2
import android.os.Handler
import android.os.Looper

object AdPlatforms {
    val cache = HashMap<Any?, Any?>()

    val platforms: Array<AdNetworkAdapter> = run {
        val a1 = com.moloco.sdk.internal.u1f2e_2(3)
        val a2 = MaxAdapter2()
        val a3 = com.moloco.sdk.internal.u1f2e_2(1)
        arrayOf(a1, a2, a3)
    }

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the first adapter whose name matches ignoring case, or null if none does.
     */
    fun findPlatform(source: String): AdNetworkAdapter? {
        for (p in platforms) {
            if (p.name.equals(source, ignoreCase = true)) {
                return p
            }
        }
        return null
    }
}
