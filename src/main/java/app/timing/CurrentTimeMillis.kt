/*
 * A callable that returns the current wall-clock time in epoch milliseconds.
 */
package app.timing

object CurrentTimeMillis : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
