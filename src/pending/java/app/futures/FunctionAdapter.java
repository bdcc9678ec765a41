package app.futures;

import app.concurrent.ListeningFuture;
import app.functions.Mapper;

public final class FunctionAdapter implements AsyncFunction<Object, Object> {
    public final Mapper function;

    public FunctionAdapter(Mapper mapper) {
        this.function = mapper;
    }

    @Override // app.futures.AsyncFunction
    public final ListeningFuture<Object> apply(Object input) {
        // The mapper runs synchronously; its result is already complete, and any exception escapes
        // apply.
        return FutureUtils.immediate(this.function.apply(input));
    }
}
