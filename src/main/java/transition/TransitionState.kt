/*
 * Holds one snapshot mutable state, created with PackedLong(0L) as its starting value and the
 * default snapshot policy.
 */
package transition

import androidx.compose.runtime.ParcelableSnapshotMutableState
import animation.TextViewsInitializer
import runtime.SnapshotPolicies
import runtime.SnapshotStates
import values.PackedLong

class TransitionState(transition: TextViewsInitializer) {

    val state: ParcelableSnapshotMutableState =
        SnapshotStates.mutableStateOf(PackedLong(0L), SnapshotPolicies.DEFAULT)
}
