/*
 * Holds a function that returns its single argument unchanged, shared as the one instance
 * IDENTITY.
 */
package transition

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IdentityLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return p1
    }

    companion object {
        @JvmField
        val IDENTITY = IdentityLambda(1)
    }
}
