/*
 * A Play services failure listener that rejects a null exception and otherwise prints only an
 * empty line to standard output.
 */
package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LogFailureListener implements OnFailureListener {
    public LogFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        System.out.println();
    }
}
