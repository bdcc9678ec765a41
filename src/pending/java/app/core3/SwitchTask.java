/*
 * Runnable whose type selects one of two jobs. Type 0 reports a load error to the source event
 * listener, taking the window index and period key from a Pair. Any other type gives a listen
 * registration a new target id, records its target data and passes it to the remote sink to
 * listen.
 */
package app.core3;

import android.util.Pair;

import query.QueryTarget;
import source.PlayableSource;
import sync.ListenRegistry;
import sync.ListenTarget;
import sync.TargetPurpose;

public final class SwitchTask implements Runnable {

    public final int type;
    public final Object owner;
    public final Object pair;
    public final Object extra;

    public SwitchTask(int type, Object owner, Object pair, Object extra) {
        this.type = type;
        this.owner = owner;
        this.pair = pair;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SourceRegistry.ForwardingListener owner = (SourceRegistry.ForwardingListener) this.owner;
                Pair pair = (Pair) this.pair;
                Exception exc = (Exception) this.extra;
                owner.outer.eventListener.onError((Integer) pair.first, (PlayableSource.PeriodKey) pair.second, exc);
                return;
            }
            default: {
                ListenRegistry service = (ListenRegistry) this.owner;
                ListenRegistry.Registration registration = (ListenRegistry.Registration) this.pair;
                QueryTarget target = (QueryTarget) this.extra;
                // Target ids advance in steps of two.
                int targetId = service.targetIdCounter.a;
                service.targetIdCounter.a = targetId + 2;
                registration.targetId = targetId;
                // The target data carries the last version from local persistence and is stored on
                // the registration before being sent to the remote sink.
                ListenTarget listenTarget = registration.targetData = new ListenTarget(target, targetId,
                        service.localStore.persistence().lastVersion(), TargetPurpose.LISTEN);
                service.remoteSink.listen(listenTarget);
                return;
            }
        }
    }
}
