/*
 * Forwards a Play services task's success value, unchanged and uncast, to the stored callback. The
 * constructor takes a FavoritesViewModel, which must therefore implement Function1 so that it can
 * be invoked here.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessDelegateListener implements OnSuccessListener {

    public final Function1 callback;

    public SuccessDelegateListener(FavoritesViewModel callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
