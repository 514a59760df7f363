// Left out of the build: Helpers members that run library internals (media3 Log, kotlinx serialization descriptors,
// Room migration states, injection providers) and that no program code calls.
package app.util

import io.bidmachine.media3.common.util.Log
import kotlinx.serialization.descriptors.SerialDescriptor
import migration.MigrationState
import provider.Provider
import serial.SerialCodec

object HelpersInternals {
    @JvmStatic
    fun logWarning(number: Int, str: String?, tag: String?) {
        Log.w(tag, str!! + number)
    }

    // codec and descriptor must not be null; codecName and descriptorName only name them.
    @JvmStatic
    fun checkDescriptor(
        codec: SerialCodec,
        codecName: String?,
        descriptor: SerialDescriptor,
        descriptorName: String?,
        other: SerialDescriptor?,
    ): Boolean {
        return codec.matches(other)
    }

    // Only requires all three states to be non-null.
    @JvmStatic
    fun checkStates(previous: MigrationState, current: MigrationState, applied: MigrationState) {
    }

    @JvmStatic
    fun singletonMap(cls: Class<*>?, obj: Provider?): HashMap<Class<*>?, Provider?> {
        val map = HashMap<Class<*>?, Provider?>()
        map[cls] = obj
        return map
    }
}
