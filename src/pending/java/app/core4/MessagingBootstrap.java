/*
 * Groups several callback implementations: a no-op, a lookup of a registrar's components, a
 * subscription to a messaging task's completion, and the rebuilding of an fa.s0_2 from a Bundle.
 * It also supplies a list-grouping helper and a state-name lookup. The constructor keeps none of
 * its arguments.
 */
package app.core4;

import android.os.Bundle;

import com.google.common.collect.g3_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core3.g;
import app.core4.b_2;
import app.usecase.SignInCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessagingBootstrap implements cb.n_2.a_2, h9.i_2.b_2, d9.g.a_2, tg.f_2, tl.j_2 {
    public MessagingBootstrap(b_2.a_2 eventTime, boolean flag) {}

    /**
     * Appends item to list and stores mappedList under key, then returns a new empty list with the
     * given capacity for the caller to fill next. A negative capacity makes that constructor throw
     * IllegalArgumentException.
     */
    public static ArrayList addAndStartNewList(ArrayList list, String item, int key, HashMap map, ArrayList mappedList, int capacity) {
        list.add(item);
        map.put(key, mappedList);
        return new ArrayList<>(capacity);
    }

    /**
     * Codes 1 to 5 map to names, for example 4 gives READY, while 0, 6 or any other code gives the
     * text null.
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "NOT_INITIALIZED";
        }
        if (state == 2) {
            return "INITIALIZING";
        }
        if (state == 3) {
            return "PENDING_RELEASE";
        }
        if (state == 4) {
            return "READY";
        }
        if (state == 5) {
            return "RELEASED";
        }
        return "null";
    }

    @Override
    public void a() {}

    @Override
    public List b(ComponentRegistrar innerFunction) {
        return innerFunction.getComponents();
    }

    @Override
    public void c(fm.e_2.a_2 callback) {
        // The listener receives the callback and runs when the task completes, whether the task
        // succeeds or fails.
        FirebaseMessaging.d().g().addOnCompleteListener(new SignInCompleteListener(callback));
    }

    @Override
    public g e(Bundle bundle) {
        com.google.common.collect.t0_2 c;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(fa.s0_2.q);
        // When the bundle has no list under that key, g3_2.d is used instead of converting the
        // entries.
        if (parcelableArrayList == null) {
            int ignored = com.google.common.collect.z0_2.b;
            c = g3_2.d;
        } else {
            c = cb.a_2.a(d9.t0_2.P0, parcelableArrayList);
        }
        // getString with a default returns that default when the key is absent, so the name is
        // never null here.
        return new fa.s0_2(bundle.getString(fa.s0_2.x, ""), (d9.t0_2[]) c.toArray(new d9.t0_2[0]));
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
