/*
 * Holds one shared u15c4_2 instance, built once when the companion is initialised, with each of
 * its five fields set from a separate u47b_2.ᾳ() call. The class is abstract and has no members of
 * its own, so the instance is reached as the static SerializersHolder.serializersModule field.
 */
package app.serialization

import com.google.firebase.messaging.u15c4_2
import kotlin.collections.u47b_2

abstract class SerializersHolder {

    companion object {
        // Module with all five registries left empty.
        @JvmField
        val serializersModule: u15c4_2 = run {
            val class2ContextualFactory = u47b_2.ᾳ()
            val polyBase2Serializers = u47b_2.ᾳ()
            val polyBase2DefaultSerializerProvider = u47b_2.ᾳ()
            val polyBase2NamedSerializers = u47b_2.ᾳ()
            val polyBase2DefaultDeserializerProvider = u47b_2.ᾳ()
            u15c4_2().apply {
                ℑ = class2ContextualFactory
                ᔢ = polyBase2Serializers
                Գ = polyBase2DefaultSerializerProvider
                ѯ = polyBase2NamedSerializers
                က = polyBase2DefaultDeserializerProvider
            }
        }
    }
}
