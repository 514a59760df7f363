package app.ads

import ads.events.CountdownHolder
import android.app.Activity
import android.content.Intent
import app.channel.DispatchHub
import com.quadevik.player.ad.CustomRenderActivity

/** Hands [ad] to CustomRenderActivity and opens that screen over [activity]. */
fun DispatchHub.Companion.start(activity: Activity, ad: CountdownHolder) {
    CustomRenderActivity.pendingAd = ad
    activity.startActivity(Intent(activity, CustomRenderActivity::class.java))
}
