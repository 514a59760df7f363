package app.home

import callbacks.ConsumerCallback

object SilentErrorConsumer : ConsumerCallback<Throwable> {
    /**
     * Drops every Throwable without logging or rethrowing.
     */
    override fun accept(t: Throwable) {
        return
    }
}
