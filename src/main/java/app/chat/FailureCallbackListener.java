/*
 * Adapts a Kotlin one-argument function to a Play services task failure listener: onFailure passes
 * the exception, unchanged, to the stored callback.
 */
package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FailureCallbackListener implements OnFailureListener {

    public final Function1 callback;

    public FailureCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        Function1 callback = this.callback;
        // Throws if the callback or the exception is null.
        Intrinsics.checkNotNullParameter(callback, "$onError");
        Intrinsics.checkNotNullParameter(e, "it");
        callback.invoke(e);
    }
}
