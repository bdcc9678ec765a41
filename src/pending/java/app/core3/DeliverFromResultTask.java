/*
 * Runnable that hands one load event and its load data to the source event listener, taking the
 * window index and period key from a Pair.
 */
package app.core3;

import android.util.Pair;

import source.LoadData;
import source.LoadEvent;
import source.PlayableSource;
import source.SourceEventListener;

public final class DeliverFromResultTask implements Runnable {
    public final SourceRegistry.ForwardingListener owner;
    public final Pair pair;
    public final LoadEvent result;
    public final LoadData extra;

    public DeliverFromResultTask(SourceRegistry.ForwardingListener owner, Pair pair, LoadEvent result, LoadData extra) {
        this.owner = owner;
        this.pair = pair;
        this.result = result;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The listener is read from the owner when the task runs, so whichever listener is set at
        // that moment receives the event.
        SourceEventListener h = owner.outer.eventListener;
        Pair pair = this.pair;
        h.onLoadEvent((Integer) pair.first, (PlayableSource.PeriodKey) pair.second, result, extra);
    }
}
