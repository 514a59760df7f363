/*
 * Hands out fresh empty ArrayLists through two shared instances that differ only in kind.
 */
package http.model

import kotlin.jvm.internal.Lambda

/**
 * Creates a new empty [ArrayList] on every call.
 */
class ArrayListFactory(arity: Int, @JvmField val kind: Int) : Lambda<ArrayList<Any>>(arity), (() -> ArrayList<Any>) {
    /**
     * Both branches build the same list, so kind never changes the result.
     */
    override fun invoke(): ArrayList<Any> = when (kind) {
        0 -> ArrayList<Any>()
        else -> ArrayList<Any>()
    }

    companion object {
        @JvmField
        val FIRST_INSTANCE: ArrayListFactory = ArrayListFactory(0, 0)

        @JvmField
        val SECOND_INSTANCE: ArrayListFactory = ArrayListFactory(0, 1)
    }
}
