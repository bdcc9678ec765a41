package app.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSuccessLogger implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Skips the call entirely when Logger reports no outputs.
        if (Logger.outputCount() > 0) {
            // Logs only the success flag as "true" or "false", with no error detail.
            Logger.log(String.valueOf(task.isSuccessful()), null);
        }
    }
}
