package app.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSuccessLoggerThree implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Nothing is logged while Logger reports zero outputs.
        if (Logger.outputCount() > 0) {
            // Records only whether the task succeeded, not why it failed.
            Logger.log(String.valueOf(task.isSuccessful()), null);
        }
    }
}
