package actions

/**
 * The dispatcher's action runnable is StartupTask: kind 8 runs again the downloads that failed
 * while offline (state 5), the restart the network's return calls for.
 */
typealias DispatchAction = app.startup.StartupTask
