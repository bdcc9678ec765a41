/*
 * Keeps the int from the constructor and passes it to each listener's a method when invoked.
 */
package app.core4;

import app.core3.v1_2;
import app.core4.b_2;

public final class IndexedInvoker implements cb.n_2.a_2 {
    public final int value;

    public IndexedInvoker(int i, v1_2.d_2 first, v1_2.d_2 second, b_2.a_2 eventTime) {
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        listener.getClass();
        // Every listener receives the same stored value, for example 3 for an instance built with
        // i = 3.
        listener.a(this.value);
    }
}
