/*
 * Supplies a value when invoked: type 0 yields null and any other type yields Analytics.instance,
 * with one shared instance for each case.
 */
package app.providers

import kotlin.jvm.internal.Lambda

class ProviderFunction(arity: Int, @JvmField val type: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = when (type) {
        0 -> null
        else -> Analytics.instance
    }

    companion object {
        @JvmField
        val NULL_PROVIDER = ProviderFunction(0, 0)

        @JvmField
        val DEFAULT_PROVIDER = ProviderFunction(0, 1)
    }
}
