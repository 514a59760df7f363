/*
 * Shows an ad's countdown as each Long second count arrives through the Rx consumer callback. At
 * zero or below it hides the countdown and shows a close button on the side chosen by the ad unit.
 */
package app.crash.report

import android.view.View
import com.quadevik.player.ad.CustomRenderActivity
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import ads.events.CountdownHolder
import ads.model.AdUnit

class ReportAdapter(@JvmField var first: Any?, @JvmField var second: Any?) :
    ValueConsumer<Any> {
    @Override
    override fun accept(t: Any) {
        val sec = t as Long
        val activity = first as CustomRenderActivity

        activity.binding.countdownText.text = "${sec}s"
        activity.binding.vCountDown.visibility = if(sec<=0) View.GONE else View.VISIBLE
        if (sec<=0) {
            // A closePosition of 0 shows the right close button, and any other value shows the
            // left one.
            if(((second as CountdownHolder).first as AdUnit).closePosition==0)
                activity.binding.ivCloseRight.visibility = View.VISIBLE
            else
                activity.binding.ivCloseLeft.visibility = View.VISIBLE
        }
    }

    constructor(variant: Int) : this(null, null)
}
