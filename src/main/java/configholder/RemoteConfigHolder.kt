package configholder

import com.quadevik.player.app.TheApplicationLite
import configclient.RemoteConfigManager2

/** The app's one remote-config client, made once the application exists. */
object RemoteConfigHolder {
    @JvmStatic
    val manager: RemoteConfigManager2? by lazy { TheApplicationLite.appContext?.let { RemoteConfigManager2(it) } }
}
