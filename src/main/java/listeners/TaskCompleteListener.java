/*
 * Writes the task's success flag as the text true or false, but only when the logger's level is
 * above zero, passing null as the second argument.
 */
package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs whether the completed task was successful.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (Logger.logLevel() > 0) {
            Logger.log(String.valueOf((boolean)task.isSuccessful()), null);
        }
    }
}
