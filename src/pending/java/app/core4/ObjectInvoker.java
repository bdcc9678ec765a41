/*
 * Stores the object argument in value, but invoke only casts the listener and does not read value.
 */
package app.core4;

import app.core4.b_2;

public final class ObjectInvoker implements cb.n_2.a_2 {
    public final Object value;

    public ObjectInvoker(b_2.a_2 eventTime, Object obj, long j) {
        this.value = obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
