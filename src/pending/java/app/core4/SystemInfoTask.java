/*
 * Combines a lookup from index to standard Java system property key, a number-appending string
 * helper, and several callbacks. These callbacks are an extractor array, a builder that reads a
 * Bundle, a listener cast, and a continuation that returns a constant. The constructor keeps none
 * of its arguments.
 */
package app.core4;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.core3.g;
import app.core4.b_2;

public final class SystemInfoTask implements cb.n_2.a_2, i9.l_2, d9.g.a_2, kh.c_2.a_2.a_3, Continuation {
    public SystemInfoTask(b_2.a_2 eventTime, int value) {}

    /**
     * Indices 1 to 28 each map to one standard property key, for example 1 gives java.version, 20
     * gives os.name and 28 gives user.dir.
     */
    public static String systemPropertyKey(int index) {
        if (index == 1) {
            return "java.version";
        }
        if (index == 2) {
            return "java.vendor";
        }
        if (index == 3) {
            return "java.vendor.url";
        }
        if (index == 4) {
            return "java.home";
        }
        if (index == 5) {
            return "java.vm.specification.version";
        }
        if (index == 6) {
            return "java.vm.specification.vendor";
        }
        if (index == 7) {
            return "java.vm.specification.name";
        }
        if (index == 8) {
            return "java.vm.version";
        }
        if (index == 9) {
            return "java.vm.vendor";
        }
        if (index == 10) {
            return "java.vm.name";
        }
        if (index == 11) {
            return "java.specification.version";
        }
        if (index == 12) {
            return "java.specification.vendor";
        }
        if (index == 13) {
            return "java.specification.name";
        }
        if (index == 14) {
            return "java.class.version";
        }
        if (index == 15) {
            return "java.class.path";
        }
        if (index == 16) {
            return "java.library.path";
        }
        if (index == 17) {
            return "java.io.tmpdir";
        }
        if (index == 18) {
            return "java.compiler";
        }
        if (index == 19) {
            return "java.ext.dirs";
        }
        if (index == 20) {
            return "os.name";
        }
        if (index == 21) {
            return "os.arch";
        }
        if (index == 22) {
            return "os.version";
        }
        if (index == 23) {
            return "file.separator";
        }
        if (index == 24) {
            return "path.separator";
        }
        if (index == 25) {
            return "line.separator";
        }
        if (index == 26) {
            return "user.name";
        }
        if (index == 27) {
            return "user.home";
        }
        // Any index outside 1 to 28, including 0, reaches throw null, which raises a
        // NullPointerException instead of returning a value.
        if (index != 28) {
            throw null;
        }
        return "user.dir";
    }

    /**
     * The capacity only sizes the builder's first buffer, so the output is the text followed by
     * the decimal number, for example (16, "id", 7) gives id7.
     */
    public static String appendNumber(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    @Override
    public i9.h_2[] c() {
        // Each call builds a new one-element array, so callers do not share it.
        return new i9.h_2[]{new l9.b_2()};
    }

    @Override
    public g e(Bundle bundle) {
        // The builder is filled from the bundle first, and the result is then made from that
        // builder.
        za.l_2.c_2.a_2 builder = new za.l_2.c_2.a_2(bundle);
        return new za.l_2.c_2(builder);
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    /**
     * The task is never examined, so the result is always the boxed Integer 403, whether the task
     * succeeded or failed.
     */
    @Override
    public Object then(Task task) {
        Object ignored = com.google.firebase.messaging.l_2.c;
        return 403;
    }
}
