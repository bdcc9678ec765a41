/*
 * Cancels the held future when run, passing true so a task that is running may be interrupted.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelRunnable implements Runnable {
    public final ListenableFuture future;

    public CancelRunnable(ListenableFuture listeningFuture) {
        this.future = listeningFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.future.cancel(true);
    }
}
