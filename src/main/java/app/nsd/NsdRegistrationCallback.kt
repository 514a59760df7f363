/*
 * Listens for NSD service registration and asks ActivityHolder to rename the service when the
 * registration fails or the system picks a different name. Unregistration events are ignored.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class NsdRegistrationCallback(val serviceName: String, val name: String) :
    NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The system may register the service under a different name on conflict
        if (this.serviceName != info.serviceName) {
            ActivityHolder.renameService(name)
        }
    }

    /**
     * A failed registration triggers the same rename whatever the error code is.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) =
        ActivityHolder.renameService(name)

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }
}
