/*
 * Wraps a ListenableFuture and forwards the Future and listener calls to it. The no-argument
 * constructor builds its own future through CallbackToFutureAdapter and keeps the completer, which
 * setFailure and ChainingFuture use to finish it. transform chains an AsyncFunction onto this
 * future by creating a ChainingFuture and registering it as a listener.
 */
package app.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.core.util.Preconditions;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

public class DelegatingFuture<V> implements ListenableFuture<V> {
    public final ListenableFuture<V> delegate;
    /**
     * Set only by the no-argument constructor. It stays null for futures made with the wrapping
     * constructor.
     */
    public CallbackToFutureAdapter.Completer<V> completer;

    public DelegatingFuture(ListenableFuture<V> delegate) {
        // Throws NullPointerException at once if delegate is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    public static <V> DelegatingFuture<V> wrap(ListenableFuture<V> future) {
        // Returns the same instance instead of wrapping it a second time.
        if (future instanceof DelegatingFuture) {
            return (DelegatingFuture) future;
        }
        return new DelegatingFuture<>(future);
    }

    /**
     * Returns false when there is no completer, and otherwise returns what the completer's
     * setException returns, which is false if the future is already complete.
     */
    final boolean setFailure(Throwable th) {
        CallbackToFutureAdapter.Completer<V> frameResult = this.completer;
        if (frameResult != null) {
            return frameResult.setException(th);
        }
        return false;
    }

    public final <T> DelegatingFuture<T> transform(AsyncFunction<? super V, T> function, Executor executor) {
        // The ChainingFuture runs on the executor once this future completes and then applies the
        // function to its result.
        ChainingFuture chainingFuture = new ChainingFuture(function, this);
        addListener(chainingFuture, executor);
        return chainingFuture;
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // app.concurrent.ListenableFuture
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
        this.delegate = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<V>() {
            @Override // app.completion.CallbackToFutureAdapter.Resolver
            public final Object attachCompleter(CallbackToFutureAdapter.Completer<V> completer) {
                // Stops a completer from being attached a second time.
                Preconditions.checkState(DelegatingFuture.this.completer == null, "The result can only set once!");
                DelegatingFuture.this.completer = completer;
                // CallbackToFutureAdapter uses this value as the debug tag in the future's
                // toString.
                return "FutureChain[" + DelegatingFuture.this + "]";
            }
        });
    }

    @Override // java.util.concurrent.Future
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
