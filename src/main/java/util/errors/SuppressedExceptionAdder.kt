/*
 * Adds exception as suppressed on cause through a reflective method; when SuppressedReflection
 * provides none, nothing happens.
 */
package util.errors

open class SuppressedExceptionAdder {

    constructor()

    constructor(variant: Int)

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            val addSuppressed = SuppressedReflection.addSuppressedMethod
            addSuppressed?.invoke(cause, exception)
        } catch (e: Throwable) {
            throw e
        }
    }

}
