/*
 * A Play services failure listener that prints one line to standard output: a fixed symbol, a
 * space, then the exception's message.
 */
package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class PrintFailureListener implements OnFailureListener {
    public PrintFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        StringBuilder sb = new StringBuilder();
        // A null message is appended as the text "null".
        sb.append((char) 8776);
        sb.append(' ');
        sb.append(exc.getMessage());
        System.out.println((Object) sb.toString());
    }
}
