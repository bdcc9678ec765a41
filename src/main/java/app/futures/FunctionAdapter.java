/*
 * Adapts a plain Function to AsyncFunction by wrapping its result in a future that is already
 * complete. An exception thrown by the function leaves apply instead of failing the returned
 * future.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.Futures;

public final class FunctionAdapter implements AsyncFunction<Object, Object> {
    public final Function function;

    public FunctionAdapter(Function mapper) {
        this.function = mapper;
    }

    @Override // app.futures.AsyncFunction
    public final ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(this.function.apply(input));
    }
}
