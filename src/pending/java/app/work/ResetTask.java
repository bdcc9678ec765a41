/*
 * Stops EventFlusher's current buffer and installs a new cf0(2), unless ErrorHandler has disabled
 * EventFlusher.
 */
package app.work;

import com.google.android.gms.internal.ads.cf0;

import guard.ErrorHandler;

public final class ResetTask implements Runnable {

    @Override
    public final void run() {
        if (ErrorHandler.isDisabled(EventFlusher.class))
            return;
        try {
            ThreadUtils.stop(EventFlusher.buffer);
            // Replaced only after stop returns; if stop throws, the old buffer stays and the error
            // is reported.
            EventFlusher.buffer = new cf0(2);
        } catch (Throwable t) {
            ErrorHandler.handleError(EventFlusher.class, t);
        }
    }
}
