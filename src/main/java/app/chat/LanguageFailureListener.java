/*
 * Adapts a callback to a Play services task failure listener, so that the callback receives a
 * Result value in place of a raw exception.
 */
package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import result.Result;

public final class LanguageFailureListener implements OnFailureListener {

    public final Function1 callback;

    public LanguageFailureListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        Intrinsics.checkNotNullParameter(e, "it");
        // The failure wraps the exception as it was received.
        callback.invoke(new Result.Failure<>(e));
    }
}
