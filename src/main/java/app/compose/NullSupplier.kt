/*
 * A shared function object that takes no arguments and always returns null.
 */
package app.compose

object NullSupplier : () -> Any? {
    override fun invoke() = null
}
