/*
 * LifecycleOwner that also exposes an Analytics-typed registry through getSavedStateRegistry.
 */
package app.lite.state;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    Analytics getSavedStateRegistry();
}
