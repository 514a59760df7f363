/*
 * When invoked as a no-argument function, logs "loadWithRetry success" if a.j is non-null, then
 * passes a to K1.b.
 */
package com.inmobi.media

class I1(@JvmField val a: K1) : () -> Unit {

    override operator fun invoke() {
        val logger = a.j
        if (logger != null) {
            val tag = K1.a(a)
            (logger as g5).a(tag, "loadWithRetry success")
        }
        K1.b(a)
    }
}
