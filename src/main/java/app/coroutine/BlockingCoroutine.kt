/*
 * Coroutine that unparks its waiting thread once it completes; completing on that same thread
 * needs no unpark, since it is not parked.
 */
package app.coroutine

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine(context: CoroutineContext, val blockedThread: Thread, val parentJob: EventLoop?) :
    AbstractCoroutine<Any?>(context, true) {

    override fun afterCompletion(state: Any?) {
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread)
        }
    }

}
