/*
 * Runs one of three deferred actions chosen by type: handing a completer to a camera control,
 * logging selected stream headers, or sliding a view down.
 */
package camera.control;

import al.s0_2;

import android.view.View;

import com.google.android.gms.internal.ads.uk0;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

import w0.d0_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object argument;
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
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
                pi.a_2.c_2 observer = (pi.a_2.c_2) target;
                s0_2 headers = (s0_2) argument;
                HashMap hashMap = new HashMap();
                Set names;
                if (headers.b == 0) {
                    names = Collections.emptySet();
                } else {
                    HashSet keys = new HashSet<>(headers.b);
                    for (int index = 0; index < headers.b; index++) {
                        // The String(byte[], int hibyte) constructor with zero turns each byte
                        // into one char whose high byte is zero.
                        keys.add(new String(headers.e(index), 0));
                    }
                    names = Collections.unmodifiableSet(keys);
                }
                for (String name : (Set<String>) names) {
                    // Only names whose English-lowercased form is in pi.i_2.e are kept, so the
                    // letter case of a header name does not affect the match.
                    if (pi.i_2.e.contains(name.toLowerCase(Locale.ENGLISH))) {
                        s0_2.c_2 marshaller = s0_2.d;
                        BitSet bitSet = s0_2.d_2.d;
                        hashMap.put(name, (String) headers.c(new s0_2.b_2<>(name, marshaller)));
                    }
                }
                // Logs only when at least one header matched. The %x prints the outer object's
                // identity hash in hex.
                if (!hashMap.isEmpty()) {
                    uk0.d(1, observer.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s", new Object[]{Integer.valueOf(System.identityHashCode(observer.this$0)), hashMap});
                    return;
                }
                return;
            // TaskRunnable's default case queues type 2 here after moving the view up 25 pixels.
            // This moves it back down 25 pixels, so the view ends where it began, and then runs
            // d0_2 type 3.
            default:
                ((View) target).animate().translationYBy(25.0f).withEndAction(new d0_2(3, (View) target, (MainActivity) argument)).start();
                return;
        }
    }
}
