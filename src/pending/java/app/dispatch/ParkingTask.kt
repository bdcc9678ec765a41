package app.dispatch

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine whose completion wakes ownerThread, which may be parked waiting on it.
 */
class ParkingTask<T>(
    context: CoroutineContext,
    @JvmField val ownerThread: Thread,
    @JvmField val resumeState: EventLoop?
) : BaseCoroutine<T>(
    context,
    true
) {
    override fun unparkWaiter(state: Any?) {
        val t = ownerThread
        // Wake the owner thread unless it is the one completing.
        if (Thread.currentThread() != t) LockSupport.unpark(t)
    }
}
