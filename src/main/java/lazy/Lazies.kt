package lazy

/** Values built by a factory on first read. */
object Lazies {
    @JvmStatic fun of(factory: () -> Any) = Value(factory)
    @JvmStatic fun lazy(factory: () -> Any): Lazy<Any> = kotlin.lazy(factory)

    class Value(factory: () -> Any) {
        private val lazyValue = lazy(factory)

        fun getValue(): Any = lazyValue.value
    }
}
