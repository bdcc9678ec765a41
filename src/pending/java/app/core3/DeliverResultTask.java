/*
 * Runnable that hands load data to the source event listener, taking the window index and period
 * key from a Pair.
 */
package app.core3;

import android.util.Pair;

import java.util.Objects;

import source.LoadData;
import source.PlayableSource;
import source.SourceEventListener;

public final class DeliverResultTask implements Runnable {
    public final SourceRegistry.ForwardingListener owner;
    public final Pair pair;
    public final LoadData result;

    public DeliverResultTask(SourceRegistry.ForwardingListener owner, Pair pair, LoadData result) {
        this.owner = owner;
        this.pair = pair;
        this.result = result;
    }

    @Override
    public final void run() {
        final SourceEventListener listener = this.owner.outer.eventListener;
        // Unboxing to int makes a null first element throw NullPointerException here.
        final int windowIndex = (Integer) this.pair.first;
        final PlayableSource.PeriodKey periodKey = (PlayableSource.PeriodKey) this.pair.second;
        // A null period key throws here, before the listener is called.
        Objects.requireNonNull(periodKey);
        listener.onLoadData(windowIndex, periodKey, this.result);
    }
}
