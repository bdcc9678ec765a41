/*
 * Pairs a background executor with a main-thread executor. Background work goes through an m_2
 * built over the given ExecutorService, and mainExecutor posts each task to a Handler bound to the
 * main Looper.
 */
package core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import l4.m_2;

public final class MainThreadExecutor implements BlockedStateObserver {
    public final m_2 serialExecutor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Posts tasks to the main thread
    public final Executor mainExecutor;

    public MainThreadExecutor(ExecutorService executor) {
        this.serialExecutor = new m_2(executor);
        // The method reference turns each execute call into a Handler.post on the main thread, and
        // the boolean that post returns is dropped.
        this.mainExecutor = mainHandler::post;
    }

    @Override
    public final void executeInBackground(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
