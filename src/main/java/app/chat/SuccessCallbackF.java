/*
 * Delivers every Play services success result unchanged to the held Kotlin function and ignores
 * what it returns. Constructing it with null succeeds; the null check throws only when a success
 * arrives.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallbackF implements OnSuccessListener {
    public final Function1 callback;

    public SuccessCallbackF(Function1 function1) {
        this.callback = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
