/*
 * Adapts a Kotlin one-argument function into a Play services task success listener, so each
 * success result goes straight into that function.
 */
package app.clicks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CallbackSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public CallbackSuccessListener(Function1 value) {
        this.callback = value;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = this.callback;
        callback.invoke(obj);
    }
}
