/*
 * Groups unrelated static helpers with small interface implementations on one field-free class.
 * The helpers score runs of equal cells in a byte matrix, find and wrap annotations, format socket
 * addresses, build email and email-link credentials, pick a dependency scope with a global
 * fallback, and snapshot a date from a Calendar. The interface methods do nothing, return a fresh
 * map, map an object through a getter, or build a new object, and none of them keeps state between
 * calls. Three public instances serve as ready-made shared objects.
 */
package app.shared;

import android.content.ComponentCallbacks;

import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.measurement.ya_2;
import com.google.android.gms.internal.play_billing.t3_2;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;

import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kd.j1_2;
import kd.l1_2;

public class CoreUtils implements p8.e_2, j1_2, lj.m_2, sy, tg.e_2  {
    /**
     * Holds 15 names, the same count as SHORT_PARAM_NAMES, which lists matching abbreviations in
     * the same order; there _sno and _sid each appear twice, so mapping a short code back to a
     * name is not unique.
     */
    public static final String[] USER_PROPERTY_NAMES = {
            "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
            "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement",
            "session_user_engagement", "non_personalized_ads",
            "ga_session_number", "ga_session_id",
            "last_gclid", "session_number", "session_id",
    };

    /**
     * The class has no instance fields, so these instances all behave the same.
     */
    public static final CoreUtils INSTANCE_A = new CoreUtils();
    public static final CoreUtils INSTANCE_B = new CoreUtils();
    public static final String[] SHORT_PARAM_NAMES = {
            "_ln", "_fot", "_fvt", "_ldl",
            "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid",
            "_lgclid", "_sno", "_sid"
    };
    public static final CoreUtils INSTANCE_E = new CoreUtils();

    public CoreUtils() {
    }

        // Penalty for runs of five or more identical cells in each row or column.
        public static int countLongRuns(nk.b_2 matrix, boolean horizontal) {
            // A horizontal scan walks matrix.c lines of matrix.b cells, reading a[line][cell]; a
            // vertical scan swaps both the sizes and the index order.
            int length = horizontal ? matrix.c : matrix.b;
            int width = horizontal ? matrix.b : matrix.c;
            int result = 0;
            for (int oneLine = 0; oneLine < length; ++oneLine) {
                byte prevBit = -1; // Initialize to an impossible value
                int count = 0;
                for (int b = 0; b < width; ++b) {
                    byte bit = horizontal ? matrix.a[oneLine][b] : matrix.a[b][oneLine];
                    if (bit == prevBit) {
                        ++count;
                    } else {
                        // A run is scored when a different cell ends it: a row 0,0,0,0,0,0,1
                        // closes a six-cell run and adds 6 - 5 + 3 = 4, a five-cell run adds 3,
                        // and shorter runs add nothing.
                        if (count >= 5) {
                            result += count - 5 + 3;
                        }
                        prevBit = bit;
                        count = 1; // starting a new run
                    }
                }
                // A run that reaches the end of the line is never ended by a differing cell inside
                // the loop, so it is scored here; without this, trailing runs would be missed.
                if (count >= 5) {
                    result += count - 5 + 3;
                }
            }
            return result;
        }



    /**
     * Returns a wrapper around the first annotation whose class name, resolved through the helper
     * chain, equals fqName; the loop stops at the first match, so later duplicates are ignored,
     * and an empty array or no match gives null.
     */
    public static final ro.e_2 findAnnotation(Annotation[] $this$findAnnotation, kp.c_2 fqName) {
        wn.k_2.f($this$findAnnotation, "<this>");
        wn.k_2.f(fqName, "fqName");

        Annotation found = null;
        for (Annotation it : $this$findAnnotation) {
            if (wn.k_2.a(ro.d_2.a(af.b0_2.y(af.b0_2.w(it))).b(), fqName)) {
                found = it;
                break;
            }
        }

        return found != null ? new ro.e_2(found) : null;
    }
    /**
     * This and the next callback have empty bodies, so the failure and timing reports passed to
     * them have no effect.
     */
    @Override
    public void a(String url, Throwable t) {

    }

    @Override
    public void b(Throwable t, String url, float timeElapsed) {

    }

    /**
     * Casts the input and returns its b() result; an object of any other type throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return ((t3_2) o).b();
    }

    /**
     * Each call returns a new ConcurrentHashMap, so callers never share a map.
     */
    @Override
    public Object d() {
        return new ConcurrentHashMap();
    }

    public static void appendAddress(StringBuilder sb, SocketAddress address) {
        if (address instanceof InetSocketAddress) {
            InetSocketAddress socketAddress = (InetSocketAddress) address;
            InetAddress inetAddress = socketAddress.getAddress();
            sb.append(inetAddress != null ? inetAddress.getHostAddress() : inetAddress);
            sb.append(':');
            sb.append(socketAddress.getPort());
        } else {
            sb.append(address);
        }
    }
    /**
     * Returns a new vj.b_2 on every call.
     */
    @Override
    public Object g(tg.w_2 container) {
        uj.g dependency = container.b(uj.g.class);
        return new vj.b_2();
    }

    /**
     * Wraps each annotation, in array order, into a list presized to the array length; an empty
     * array gives an empty list.
     */
    public static final ArrayList wrapAnnotations(Annotation[] $this$wrapAnnotations) {
        wn.k_2.f($this$wrapAnnotations, "<this>");
        ArrayList result = new ArrayList<>($this$wrapAnnotations.length);
        for (Annotation annotation : $this$wrapAnnotations) {
            result.add(new ro.e_2(annotation));
        }
        return result;
    }

    public static AuthCredential createEmailCredential(String email, String password) {
        // Both values are checked before the credential is built.
        ic.q_2.f(email);
        ic.q_2.f(password);
        return EmailAuthProvider.getCredential(email, password);
    }

    /**
     * The link is checked before anything is built, so an invalid link never yields a credential;
     * the constructor gets false, the email and the link, with null in the other two places.
     */
    public static rg.e_2 createEmailLinkCredential(String email, String emailLink) {
        if (!rg.e_2.P(emailLink)) {
            throw new IllegalArgumentException(
                    "Given link is not a valid email link. "
                            + "Please use FirebaseAuth#isSignInWithEmailLink(String) "
                            + "to determine this before calling this function");
        }

        return new rg.e_2(false, email, null, emailLink, null);
    }
    @Override
    public Object zza_3() {
        // Reading the field makes sure its class is initialized first.
        List initialized = l1_2.a;
        return ya_2.b.zza().zzs();

    }
    /**
     * Tries the types in order ws.a_2, ys.b_2, ys.a_2 and takes the scope from the first match;
     * any other object falls back to the application held in com.bumptech.glide.manager.f_2.G.
     */
    public static final jt.d_2 getKoinScope(ComponentCallbacks $this$koinScope) {
        wn.k_2.f($this$koinScope, "<this>");
        jt.d_2 scope;
        if ($this$koinScope instanceof ws.a_2) {
            scope = ((ws.a_2) $this$koinScope).a();
        } else if ($this$koinScope instanceof ys.b_2) {
            scope = ((ys.b_2) $this$koinScope).a();
        } else if ($this$koinScope instanceof ys.a_2) {
            scope = ((ys.a_2) $this$koinScope).getKoin().a.b;
        } else {
            xs.a_2 application = com.bumptech.glide.manager.f_2.G;
            // The global stays null until startup, so calling this first on an unmatched object
            // throws here.
            if (application == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }

            scope = application.a.b;
        }

        return scope;
    }

    /**
     * Calendar.MONTH is zero-based, so the 15th day of the third month is passed as (2, 15, year):
     * month, then day, then year.
     */
    public static final v4.a_2 snapshotDate(Calendar $this$snapshot) {
        wn.k_2.g($this$snapshot, "$this$snapshot");
        return new v4.a_2($this$snapshot.get(Calendar.MONTH), $this$snapshot.get(Calendar.DAY_OF_MONTH), $this$snapshot.get(Calendar.YEAR));
    }

}
