/*
 * Resets a FirestorePager's loading flag to false when the task it is attached to completes. The
 * task's result and error are not read, so success and failure reset the flag the same way.
 */
package app.chat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFlagCompleteListenerB implements OnCompleteListener {
    public final FirestorePager pager;

    public ClearFlagCompleteListenerB(FirestorePager pager) {
        this.pager = pager;
    }

    @Override
    public final void onComplete(Task task) {
        FirestorePager firestorePager = this.pager;
        Intrinsics.checkNotNullParameter(firestorePager, "firestorePager");
        Intrinsics.checkNotNullParameter(task, "it");
        firestorePager.loading = false;
    }
}
