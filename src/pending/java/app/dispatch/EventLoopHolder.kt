/*
 * Gives each thread its own event loop, created lazily on first request.
 */
package app.dispatch

internal object EventLoopHolder {
    private val eventLoop = ThreadLocal<EventLoop>()

    fun currentEventLoop(): EventLoop {
        return eventLoop.get()
            ?: ThreadEventLoop(Thread.currentThread()).also { eventLoop.set(it) }
    }
}
