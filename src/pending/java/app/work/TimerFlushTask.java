/*
 * Clears EventFlusher.pendingFlush, then flushes with the TIMER trigger unless the current policy
 * is EXPLICIT_ONLY. Any failure goes to ErrorHandler.
 */
package app.work;

import guard.ErrorHandler;

public final class TimerFlushTask implements Runnable {

    @Override
    public final void run() {
        if (ErrorHandler.isDisabled(EventFlusher.class))
            return;
        try {
            // Cleared before the policy check, so it is null afterward even when no flush happens.
            EventFlusher.pendingFlush = null;
            final var executor = FlushScheduler.executor;
            if (FlushScheduler.Settings.current() != FlushPolicy.EXPLICIT_ONLY) {
                EventFlusher.flush(FlushTrigger.TIMER);
            }
        } catch (Throwable t) {
            ErrorHandler.handleError(EventFlusher.class, t);
        }
    }
}
