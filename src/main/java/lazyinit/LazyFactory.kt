/*
 * Wraps a factory in Kotlin's synchronized lazy, which builds the value on first read.
 */
package lazyinit

typealias LazyValue = Lazy<Any>

object LazyFactory {
    fun of(factory: () -> Any): LazyValue = lazy(factory)
}
