/*
 * Answers a pushed config-update notice by starting a fresh fetch whose completion
 * RemoteConfigFetchHandler applies; update errors are ignored.
 */
package app.remoteconfig

import android.util.Log
import configclient.ConfigUpdate
import configclient.ConfigUpdateCallback
import configclient.ConfigUpdateError
import configholder.RemoteConfigHolder
import app.debug.DebugFlags

class ConfigUpdateHandler : ConfigUpdateCallback {
    override fun onError(configUpdateError: ConfigUpdateError) {
    }

    override fun onConfigUpdate(configUpdate: ConfigUpdate) {
        if (DebugFlags.enabled) Log.i("iplayer_lite", "firebase fetch by onUpdate")
        val manager = RemoteConfigHolder.manager
        // If the holder has no manager, the notice is dropped without a fetch.
        manager?.fetch()?.addOnCompleteListener(RemoteConfigFetchHandler(manager))
    }
}
