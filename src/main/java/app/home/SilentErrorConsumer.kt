/*
 * An Rx error handler, used by the history refresh, that discards every throwable it receives.
 */
package app.home

import io.reactivex.rxjava3.functions.Consumer as ConsumerCallback

object SilentErrorConsumer : ConsumerCallback<Throwable> {
    override fun accept(t: Throwable) {
        return
    }
}
