/*
 * Wraps a provider so that the first result of its factory is cached and every later get returns
 * that same object. A private sentinel marks the not-yet-computed state, so a null result is
 * cached like any other value. The factory reference is dropped only after a call returns
 * normally, so a factory that throws leaves the wrapper able to retry on the next get.
 */
package app.oblanex.ipc;

import java.util.Objects;

public final class MemoizingProvider implements Provider, Lazy {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider factory;
    public volatile Object value = UNINITIALIZED;

    public static Lazy asLazy(Provider delegate) {
        // A delegate that already implements Lazy is returned unchanged; any other delegate must
        // be non-null and is wrapped.
        return delegate instanceof Lazy ? (Lazy)delegate : new MemoizingProvider(Objects.requireNonNull(delegate));
    }

    public static Provider asProvider(Provider delegate) {
        // Avoids wrapping twice: an existing MemoizingProvider is returned as is.
        return delegate instanceof MemoizingProvider ? delegate : new MemoizingProvider(delegate);
    }

    public MemoizingProvider(Provider delegate) {
        factory = delegate;
    }

    // Double-checked locking: the factory is invoked at most once and then released.
    @Override
    public final Object get() {
        // One read of the volatile field serves the unsynchronized fast path once a value has been
        // published.
        var value = this.value;
        var uninitialized = UNINITIALIZED;
        if (value == uninitialized) {
            synchronized(this) {
                value = this.value;
                if (value == uninitialized) {
                    value = factory.get();
                    // The monitor is reentrant, so the factory may call get on this same instance
                    // and store a value first; that is accepted only if it is the identical
                    // object.
                    var value2 = this.value;
                    if (value2 != uninitialized && value2 != value) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + value2 + " & " + value + ". This is likely due to a circular dependency.");
                    }

                    this.value = value;
                    // Releasing the factory is safe here because later calls never reach the
                    // factory branch once value is no longer the sentinel.
                    factory = null;
                }
            }
        }

        return value;
    }
}
