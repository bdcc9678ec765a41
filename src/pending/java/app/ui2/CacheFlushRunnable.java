package app.ui2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.ErrorHandler;

/**
 * Notifies every registered CallbackDispatcher callback with onLoaded(true), then clears the
 * shared isLoading flag.
 */
public final class CacheFlushRunnable implements Runnable {
    @Override
    public final void run() {
        AtomicBoolean loading = CallbackDispatcher.isLoading;
        if (ErrorHandler.isDisabled(CallbackDispatcher.class)) {
            // When disabled, no callback is notified and isLoading keeps its current value.
            return;
        }
        try {
            Iterator it = CallbackDispatcher.callbacks.iterator();
            while (it.hasNext()) {
                ((CallbackDispatcher.Callback) it.next()).onLoaded(true);
            }
        } catch (Throwable error) {
            // If a callback fails, the flag is still cleared and the error goes to
            // ErrorHandler.handle instead of escaping run; later callbacks are not notified.
            try {
                loading.set(false);
                throw error;
            } catch (Throwable rethrown) {
                ErrorHandler.handle(CallbackDispatcher.class, rethrown);
                return;
            }
        }
        loading.set(false);
    }
}
