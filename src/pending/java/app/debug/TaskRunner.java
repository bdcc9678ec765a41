/*
 * Runs one of several actions on its target, chosen by kind. Kind 0 launches the debug launcher
 * with a BioProgressItemBinding's context. Kind 1 runs eb_2.j unless a run is already in progress.
 * Kind 2 calls b on an unwrapped fq1 when two flags are set. Kind 3 and any other value each make
 * a single call on their target.
 */
package app.debug;

import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.de0;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.fq1;
import com.google.android.gms.internal.ads.jk_2;

import client.AdsModule;
import core.AppGlobals;
import wrapping.Unwrapper;
import wrapping.WrappedObject;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                BioProgressItemBinding item = (BioProgressItemBinding) this.target;
                AppGlobals.instance.debugLauncher.launch(item.context);
                return;
            case 1:
                eb_2 eb = (eb_2) this.target;
                // Checking and setting G under lock F means that when two runs overlap, only the
                // first calls j and the second returns at once.
                synchronized (eb.F) {
                    if (!eb.G) {
                        eb.G = true;
                    } else {
                        return;
                    }
                }
                // Exceptions from j are passed to q.c instead of propagating, so the guard below
                // is still cleared.
                try {
                    eb.j((eb_2) this.target);
                } catch (Exception e) {
                    ((eb_2) this.target).q.c(2023, -1, e);
                }
                // Clearing G under the same lock lets a later run call j again.
                synchronized (((eb_2) this.target).F) {
                    ((eb_2) this.target).G = false;
                }
                return;
            case 2:
                WrappedObject wrapped = (WrappedObject) this.target;
                // Both the jk_2.e4 flag and androidx.activity.p_2.b.a must be true, and the
                // unwrapped object must be an fq1, before b is called.
                if (((Boolean) AdsModule.instance.flags.get(jk_2.e4)).booleanValue() && androidx.activity.p_2.b.a) {
                    Object unwrapped = Unwrapper.unwrap(wrapped);
                    if (unwrapped instanceof fq1) {
                        ((fq1) unwrapped).b();
                    }
                }
                return;
            case 3:
                ((de0) this.target).a.d.c();
                return;
            default:
                ((d00) this.target).c();
                return;
        }
    }
}
