/*
 * Starts BackgroundInitializer unless ErrorHandler has disabled that class; any Throwable from
 * start goes to ErrorHandler instead of escaping the runnable.
 */
package billing;

import guard.ErrorHandler;

public final class DelayedInitTask implements Runnable {
    @Override
    public void run() {
        if (!ErrorHandler.isDisabled(BackgroundInitializer.class)) {
            try {
                BackgroundInitializer.INSTANCE.start();
            } catch (Throwable th) {
                ErrorHandler.handleError(BackgroundInitializer.class, th);
            }
        }
    }
}
