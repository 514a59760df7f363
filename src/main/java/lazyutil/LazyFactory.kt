package lazyutil

/** Lazy values built by a merged lambda class (PlayerMenuState's rewarded-ad handler). */
object LazyFactory {
    fun create(initializer: () -> Any): Lazy<Any> = lazy(initializer)

    @JvmName("createNullable")
    fun create(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}
