package app.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.checks.Checks;
import app.completion.CallbackFutures;
import app.concurrent.ListeningFuture;

/**
 * Forwards every call to a delegate. The no-argument constructor builds its own delegate through
 * CallbackFutures and keeps the completer so subclasses can set the result.
 */
public class DelegatingFuture<V> implements ListeningFuture<V> {
    public final ListeningFuture<V> delegate;
    public CallbackFutures.FrameResult<V> completer;

    public DelegatingFuture(ListeningFuture<V> delegate) {
        // A null delegate throws NullPointerException here.
        delegate.getClass();
        this.delegate = delegate;
    }

    /**
     * Returns the same instance when already a DelegatingFuture, so wrapping twice adds no layer.
     */
    public static <V> DelegatingFuture<V> wrap(ListeningFuture<V> future) {
        if (future instanceof DelegatingFuture) {
            return (DelegatingFuture) future;
        }
        return new DelegatingFuture<>(future);
    }

    /**
     * Returns false when no completer was attached, as with futures built from an existing
     * delegate.
     */
    final boolean setFailure(Throwable th) {
        CallbackFutures.FrameResult<V> frameResult = this.completer;
        if (frameResult != null) {
            return frameResult.setException(th);
        }
        return false;
    }

    /**
     * The step runs on executor once this future completes; the returned future completes when
     * function's future does.
     */
    public final <T> DelegatingFuture<T> transform(AsyncFunction<? super V, T> function, Executor executor) {
        ChainingFuture chainingFuture = new ChainingFuture(function, this);
        addListener(chainingFuture, executor);
        return chainingFuture;
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // app.concurrent.ListeningFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public DelegatingFuture() {
        this.delegate = CallbackFutures.create(new CallbackFutures.FrameWaiter<V>() {
            @Override // app.completion.CallbackFutures.FrameWaiter
            public final Object attach(CallbackFutures.FrameResult<V> completer) {
                // attach may set the completer only once; a second call fails the state check.
                Checks.checkState("The result can only set once!", DelegatingFuture.this.completer == null);
                DelegatingFuture.this.completer = completer;
                return "FutureChain[" + DelegatingFuture.this + "]";
            }
        });
    }

    @Override // java.util.concurrent.Future
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
