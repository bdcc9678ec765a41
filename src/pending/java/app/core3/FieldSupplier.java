/*
 * Supplies the owner's currentState, read again on every get call rather than captured once.
 */
package app.core3;

import base.ValueSupplier;

public final class FieldSupplier implements ValueSupplier {
    public final PlayerImpl owner;

    public FieldSupplier(final PlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return this.owner.currentState;
    }
}
