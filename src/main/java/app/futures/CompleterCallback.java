/*
 * Completes a CallbackToFutureAdapter completer from a future callback. A failure is passed on as
 * the exception, and a success is passed through the mapper before it is set.
 */
package app.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.FutureCallback;

public final class CompleterCallback implements FutureCallback<Object> {
    public final CallbackToFutureAdapter.Completer completer;
    public final Function function;

    public CompleterCallback(CallbackToFutureAdapter.Completer frameResult) {
        // DEFAULT_MAPPER is the identity.
        Function defaultMapper = input -> input;
        this.completer = frameResult;
        this.function = defaultMapper;
    }

    @Override // app.futures.ResultCallback
    public final void onFailure(Throwable t) {
        this.completer.setException(t);
    }

    @Override // app.futures.ResultCallback
    public final void onSuccess(Object res) {
        CallbackToFutureAdapter.Completer frameResult = this.completer;
        try {
            // If mapping or set throws, the throwable completes the future with an error instead
            // of escaping the callback.
            frameResult.set(this.function.apply(res));
        } catch (Throwable th) {
            frameResult.setException(th);
        }
    }
}
