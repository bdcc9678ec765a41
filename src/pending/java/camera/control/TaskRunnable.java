/*
 * Runs one of four deferred actions chosen by type: passing a completer to a camera control,
 * forwarding a result to a listener's executor, logging and forwarding a stream message, or
 * sliding a view up.
 */
package camera.control;

import app.camera.pipeline.d0_2;
import app.camera.pipeline.g0_2;
import app.camera.pipeline.s0_2;

import android.view.View;

import com.google.android.gms.internal.ads.uk0;

import e0.n_2;

import s.o_2;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

import y.i0;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object argument;
    public final Object target;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                ((Camera2Control) target).replaceCompleter((f1.b_2.a_2) argument);
                return;
            case 1:
                d0_2 owner = (d0_2) target;
                i0 captureResult = (i0) argument;
                g0_2 callback = (g0_2) owner.f;
                n_2.a();
                // Nothing happens once callback.g_3 is set. Otherwise callback.a() runs before the
                // result is queued as o_2 type 1 on the listener's executor.
                if (!callback.g_3) {
                    c2.g.j("onImageCaptured() must be called before onFinalResult()", callback.c.isDone());
                    callback.a();
                    n_2.a();
                    s0_2 listener = callback.a;
                    listener.a().execute(new o_2(1, listener, captureResult));
                }
                return;
            case 2:
                Object[] args = new Object[2];
                pi.a_2 stream = ((pi.a_2.c_2) target).this$0;
                String simpleName = stream.getClass().getSimpleName();
                // The message is logged with the stream's identity hash before stream.e receives
                // it.
                args[0] = System.identityHashCode(stream);
                args[1] = argument;
                uk0.d(1, simpleName, "(%x) Stream received: %s", args);
                stream.e(argument);
                return;
            // Moves the view up 25 pixels, then DispatchRunnable type 2 moves it back down 25. A
            // view starting at 0 goes to -25 and returns to 0.
            default:
                ((View) target).animate().translationYBy(-25.0f).withEndAction(new DispatchRunnable(2, (View) target, (MainActivity) argument)).start();
                return;
        }
    }
}
