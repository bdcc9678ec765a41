package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs whether the completed task was successful.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Skips building the message when no log sink is registered.
        if (Timber.treeCount() > 0) {
            Timber.d(String.valueOf((boolean)task.isSuccessful()), null);
        }
    }
}
