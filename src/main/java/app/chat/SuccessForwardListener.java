/*
 * Forwards a Play services task's success value, unchanged and uncast, to the stored callback. The
 * constructor accepts only an EmptyCompletionCallback2, which is kept as a plain Function1.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessForwardListener implements OnSuccessListener {

    public final Function1 callback;

    public SuccessForwardListener(EmptyCompletionCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
