package app.futures;

import app.completion.CallbackFutures;
import app.functions.Mapper;

public final class CompleterCallback implements ResultCallback<Object> {
    public final CallbackFutures.FrameResult completer;
    public final Mapper function;

    /**
     * The mapper is always DEFAULT_MAPPER, whatever the caller passes.
     */
    public CompleterCallback(CallbackFutures.FrameResult frameResult) {
        Mapper defaultMapper = FutureUtils.DEFAULT_MAPPER;
        this.completer = frameResult;
        this.function = defaultMapper;
    }

    @Override // app.futures.ResultCallback
    public final void onFailure(Throwable t) {
        // Failures reach the completer unchanged.
        this.completer.setException(t);
    }

    @Override // app.futures.ResultCallback
    public final void onSuccess(Object res) {
        CallbackFutures.FrameResult frameResult = this.completer;
        try {
            // A mapper exception fails the completer instead of escaping the callback.
            frameResult.set(this.function.apply(res));
        } catch (Throwable th) {
            frameResult.setException(th);
        }
    }
}
