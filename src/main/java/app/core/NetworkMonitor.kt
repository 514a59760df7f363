package app.core

/** The status NetworkStateDispatcher hands its listeners: the network type itself, with its code and message. */
typealias CloseClickListener = NetworkState.NetworkType

/** The dispatcher's connection tracker; the program reads nothing from it. */
class ImportController

/** Hands a change that NetworkChangeReceiver saw to the dispatcher, with the status of its network type. */
object NetworkMonitor {
    @JvmStatic
    fun notifyNetworkChanged(connected: Boolean, type: NetworkState.NetworkType) = NetworkStateDispatcher.onNetworkChanged(connected, type)
}
