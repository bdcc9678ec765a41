/*
 * Holds the db.s_2 given at construction and passes that same object to each listener's b method
 * when invoked.
 */
package app.core4;

import app.core4.b_2;

public final class ValueInvoker implements cb.n_2.a_2 {
    public final db.s_2 data;

    public ValueInvoker(b_2.a_2 eventTime, db.s_2 data) {
        this.data = data;
    }

    @Override
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        db.s_2 data = this.data;
        listener.b(data);
        int i = data.a;
    }
}
