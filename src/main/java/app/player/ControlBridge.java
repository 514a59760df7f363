package app.player;

/**
 * Links a control to a LifecycleObserverRegistry and reports whether it is ready.
 */
public interface ControlBridge {
    void setProvider(LifecycleObserverRegistry value);

    boolean isReady();
}
