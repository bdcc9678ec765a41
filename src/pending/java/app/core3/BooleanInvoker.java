/*
 * Listener registry callback that hands its fixed boolean to onEnabledChanged of each
 * SessionCallbacks it is invoked with.
 */
package app.core3;

import util.ListenerRegistry;

public final class BooleanInvoker implements ListenerRegistry.ValueCallback {
    public final boolean target;

    public BooleanInvoker(final boolean target) {
        this.target = target;
    }

    @Override
    public final void invoke(final Object obj) {
        ((PlayerSession.SessionCallbacks)obj).onEnabledChanged(this.target);
    }
}
