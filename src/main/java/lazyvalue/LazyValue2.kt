package lazyvalue

/** A value made on first use. */
typealias LazyValue2<T> = Lazy<T>

object LazyValueFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(initializer: () -> Any?): LazyValue2<T> = lazy { initializer() as T }
}
