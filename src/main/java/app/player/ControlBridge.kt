package app.player

/**
 * Links a control to a LifecycleObserverRegistry and reports whether it is ready.
 */
interface ControlBridge {
    fun setProvider(value: LifecycleObserverRegistry) = setNotify(value)

    fun setNotify(notify: LifecycleObserverRegistry) {}

    val isReady: Boolean
}

/** The overlay controls' name for the registry that shows the mask. */
typealias ActivityHolder = LifecycleObserverRegistry
