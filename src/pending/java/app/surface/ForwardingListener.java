package app.surface;

import util.ResultConsumer;

/**
 * Passes each value unchanged to listener. The listener must be assigned before the first accept,
 * or the check fails with "Listener is not set."
 */
public final class ForwardingListener<T> implements ResultConsumer<T> {

    public ResultConsumer<T> listener;

    @Override
    public final void accept(T t) {
        wn.k_2.d(this.listener, "Listener is not set.");
        this.listener.accept(t);
    }
}
