package app.sdk

import ad.host.AdPlatforms
import ad.host.CallbackLambda
import ads.mediation.MaxAdapter2
import app.home.ActionCallback
import com.quadevik.player.app.TheApplicationLite
import kotlin.jvm.internal.Ref

/** The ad SDK is started on the first download (callers set [initialized] before [init]). */
object SdkInit {
    var initialized = false

    fun init() {
        val app = TheApplicationLite.instance ?: return
        for (platform in AdPlatforms.platforms) {
            if (platform is MaxAdapter2) platform.initialize(app, CallbackLambda(platform, Ref.BooleanRef(), ActionCallback(2), 0))
        }
    }
}
