/*
 * Provider that forwards get to a delegate assigned after construction, and throws
 * IllegalStateException while that public field is still null.
 */
package app.oblanex.ipc;

public final class DelegatingProvider implements app.oblanex.ipc.Provider {
    public Provider delegate;

    @Override
    public final Object get() {
        var provider = delegate;
        if (provider != null) {
            return provider.get();
        } else {
            throw new IllegalStateException();
        }
    }
}
