package app.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSuccessLoggerTwo implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (Logger.outputCount() > 0) {
            Logger.log(String.valueOf(task.isSuccessful()), null);
        }
    }
}
