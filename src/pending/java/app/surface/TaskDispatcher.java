/*
 * Runnable that runs one of three jobs, picked by taskId, on three untyped arguments cast per
 * case. Id 1 passes a context and intent to AFb1zSDK.a. Id 2 records a session string and an
 * optional track on objects reached from its first argument, then calls outer.D(). Every other id,
 * including 0, hands an event to an EventRelay's listener.
 */
package app.surface;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.internal.AFb1zSDK;

import dispatch.EventQueue;
import dispatch.EventRelay;

public final class TaskDispatcher implements Runnable {

    public final int taskId;
    public final Object first, second, third;

    public TaskDispatcher(final int taskId, final Object first, final Object second, final Object third) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 1:
                final AFb1zSDK own = (AFb1zSDK) first;
                final Context context = (Context) second;
                final Intent intent = (Intent) third;
                AFb1zSDK.a(own, context, intent);
                break;
            case 2:
                final com.google.android.exoplayer2.source.rtsp.b_2 rtspClientOwner = (com.google.android.exoplayer2.source.rtsp.b_2) first;
                final String session = (String) second;
                final com.google.android.exoplayer2.source.rtsp.a_2 message = (com.google.android.exoplayer2.source.rtsp.a_2) third;

                final com.google.android.exoplayer2.source.rtsp.f_2.c_2 owner =
                        (com.google.android.exoplayer2.source.rtsp.f_2.c_2) ((OwnerHolder) rtspClientOwner.c).owner;
                owner.c = session;
                final com.google.android.exoplayer2.source.rtsp.g.a_2 track = message.i();
                final com.google.android.exoplayer2.source.rtsp.f_2 outer = owner.this$0;
                // A track is stored only when message.i() returns one, keyed by message.d() in
                // client.B.c, with outer.V set to true; outer.D() runs in both cases.
                if (track != null) {
                    final com.google.android.exoplayer2.source.rtsp.d_2 client = outer.d;
                    final int trackId = message.d();
                    client.B.c.put(trackId, track);
                    outer.V = true;
                }
                outer.D();
                break;
            default:
                final EventRelay relay = (EventRelay) first;
                final EventQueue.Entry entry = (EventQueue.Entry) third;
                // second goes to the listener unchanged and third is the queued entry; the
                // listener field must be set when this runs.
                relay.listener.onEvent(second, entry);
                break;
        }
    }
}
