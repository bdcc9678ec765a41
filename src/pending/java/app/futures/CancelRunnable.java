package app.futures;

import app.concurrent.ListeningFuture;

public final class CancelRunnable implements Runnable {
    public final ListeningFuture future;

    public CancelRunnable(ListeningFuture listeningFuture) {
        this.future = listeningFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cancels with interruption allowed, so a running task may be interrupted.
        this.future.cancel(true);
    }
}
