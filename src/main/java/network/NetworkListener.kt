package network

import app.core.CloseClickListener
import app.core.NetworkState

/** The listener NetworkStateDispatcher iterates: it keeps the last network status it was handed. */
class NetworkListener {
    @JvmField
    var status: CloseClickListener = NetworkState.NetworkType.NONE
}
