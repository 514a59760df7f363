package app.lazy

/** Lazies built from the program's Function0 initializers. */
object LazyValues {
    fun of(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}
