package ads

import android.app.Activity
import app.ad.AdManager
import app.core2.DispatchWrapper
import app.player.AdRequest2

/** The channel page's ad steps, on the placements of AdManager. */
object Analytics2 {
    fun loadAd(activity: Activity, request: AdRequest2, listener: Any?) = AdManager.loadTwoAd(request.scene)
    fun prepareScene(name: String, listener: DispatchWrapper?) = AdManager.loadNativeList(name, listener)
    fun onEnterScene(name: String) = AdManager.loadTwoAd(name)
}
