/*
 * Records the event time, a count and a time at construction and passes all three to each
 * listener's d method when invoked.
 */
package app.core4;

import app.core4.b_2;

public final class TimedInvoker implements cb.n_2.a_2 {
    public final b_2.a_2 eventTime;
    public final int count;
    public final long time;

    public TimedInvoker(b_2.a_2 eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.count = i;
        this.time = j;
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).d(this.eventTime, this.count, this.time);
    }
}
