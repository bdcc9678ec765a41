/*
 * Consumer that passes each accepted value to its public listener field and fails with "Listener
 * is not set." when that field is null.
 */
package app.surface;

import androidx.core.util.Consumer;

public final class ForwardingListener<T> implements Consumer<T> {

    public Consumer<T> listener;

    @Override
    public final void accept(T t) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(this.listener, "Listener is not set.");
        this.listener.accept(t);
    }
}
