/*
 * Runs an AsyncFunction on the result of an input future, then completes its own adapter-backed
 * future with the result of the future that the function returns. DelegatingFuture.transform
 * registers run as a listener of the input. run reads the input, applies the function and keeps
 * the returned future in pendingFuture. It completes through a listener on that future, then
 * clears its references and releases completionLatch. cancel passes its interrupt flag to run
 * through cancelQueue and cancels whichever of the input and pending futures are still held. The
 * get methods wait for the input, then the latch, then the pending future, and only then read the
 * result.
 */
package app.futures;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;

public final class ChainingFuture<I, O> extends DelegatingFuture<O> implements Runnable {
    /**
     * The function and the input are set to null in run's finally block, so cancel and get must
     * check the input for null.
     */
    public AsyncFunction<? super I, ? extends O> function;
    public ListenableFuture<? extends I> inputFuture;
    /**
     * Written by run and by the listener on the inner future, and read by cancel and get on other
     * threads. It is null before apply and again once the inner result has been handled.
     */
    public volatile ListenableFuture<? extends O> pendingFuture;
    /**
     * Capacity one is enough: cancel puts the flag only after super.cancel succeeds, which happens
     * once, so the put never waits.
     */
    public final LinkedBlockingQueue<Boolean> cancelQueue = new LinkedBlockingQueue<>(1);
    /**
     * Counted down exactly once, in run's finally block, on every path out of run.
     */
    public final CountDownLatch completionLatch = new CountDownLatch(1);

    public ChainingFuture(AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> inputFuture) {
        this.function = function;
        // Throws NullPointerException at once if inputFuture is null.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Blocks until an element arrives and retries each take that is interrupted. It then sets the
     * thread's interrupt status again, so the interrupt is delayed, not lost.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue<Boolean> queue) {
        Object objTake;
        boolean interrupted = false;
        while (true) {
            try {
                objTake = queue.take();
                break;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return objTake;
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only the call that actually moves the delegate to cancelled goes on; later calls return
        // false and put nothing.
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        int i = 0;
        Boolean valueOf = Boolean.valueOf(mayInterruptIfRunning);
        while (true) {
            try {
                this.cancelQueue.put(valueOf);
            } catch (InterruptedException unused) {
                // Records the interrupt and retries the put. The status is restored after the put
                // so the flag is never dropped.
                i = 1;
                continue;
            } catch (Throwable th) {
                if (i != 0) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (i != 0) {
                Thread.currentThread().interrupt();
            }
            // Either field may already be null after run has finished, so each is checked before
            // it is cancelled.
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.cancel(mayInterruptIfRunning);
            }
            ListenableFuture<? extends O> pending = this.pendingFuture;
            if (pending != null) {
                pending.cancel(mayInterruptIfRunning);
            }
            return true;
        }
    }

    @Override // java.util.concurrent.Future
    public final O get() throws InterruptedException, ExecutionException {
        // Waiting for the input first makes an input failure surface as that future's
        // ExecutionException. The latch ensures that run has stored pendingFuture before it is
        // read.
        if (!isDone()) {
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.completionLatch.await();
            ListenableFuture<? extends O> pending = this.pendingFuture;
            if (pending != null) {
                pending.get();
            }
        }
        return (O) super.get();
    }

    @Override // java.util.concurrent.Future
    public final O get(long timeout, TimeUnit unit) throws TimeoutException, ExecutionException, InterruptedException {
        long timeout2 = timeout;
        if (!isDone()) {
            // All waits share one budget in nanoseconds. For example, 2 ms becomes 2,000,000 ns;
            // if the input takes 500,000 ns, 1,500,000 ns remain for the latch.
            TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            if (unit != nanoseconds) {
                timeout2 = nanoseconds.convert(timeout2, unit);
                unit = nanoseconds;
            }
            ListenableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                long jNanoTime = System.nanoTime();
                input.get(timeout2, unit);
                // Math.max keeps a clock reading that goes backwards from adding time to the
                // budget.
                timeout2 -= Math.max(0L, System.nanoTime() - jNanoTime);
            }
            long jNanoTime2 = System.nanoTime();
            // When the budget is used up the await returns at once, so a latch that is still open
            // ends in TimeoutException.
            if (!this.completionLatch.await(timeout2, unit)) {
                throw new TimeoutException();
            }
            timeout2 -= Math.max(0L, System.nanoTime() - jNanoTime2);
            ListenableFuture<? extends O> pending = this.pendingFuture;
            if (pending != null) {
                pending.get(timeout2, unit);
            }
        }
        return (O) super.get(timeout2, unit);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Object input = null;
            try {
                // Waits without being interrupted; this normally runs after the input is already
                // done.
                input = Futures.getUninterruptibly(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                setFailure(e.getCause());
                return;
            }
            // Exceptions from apply fall through to the outer catch blocks, which fail this
            // future.
            ListenableFuture<? extends O> apply = this.function.apply((I) input);
            this.pendingFuture = apply;
            // If cancel ran before pendingFuture was set, it could not cancel the inner future.
            // run does that here, using the flag that cancel queued.
            if (!isCancelled()) {
                apply.addListener(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            try {
                                Object result = Futures.getUninterruptibly(apply);
                                CallbackToFutureAdapter.Completer completer = ChainingFuture.this.completer;
                                if (completer != null) {
                                    completer.set(result);
                                }
                            } catch (CancellationException unused2) {
                                ChainingFuture.this.cancel(false);
                            } catch (ExecutionException e2) {
                                ChainingFuture.this.setFailure(e2.getCause());
                            }
                        } finally {
                            // Clearing the field stops a later cancel from reaching an inner
                            // future that has finished.
                            ChainingFuture.this.pendingFuture = null;
                        }
                    }
                }, CameraXExecutors.directExecutor());
            } else {
                apply.cancel(((Boolean) takeUninterruptibly(this.cancelQueue)).booleanValue());
                this.pendingFuture = null;
            }
        } catch (UndeclaredThrowableException e2) {
            setFailure(e2.getCause());
        } catch (Exception e3) {
            setFailure(e3);
        } catch (Error e4) {
            setFailure(e4);
        } finally {
            // Drops the function and input whatever the outcome, then releases the waiters in get.
            this.function = null;
            this.inputFuture = null;
            this.completionLatch.countDown();
        }
    }
}
