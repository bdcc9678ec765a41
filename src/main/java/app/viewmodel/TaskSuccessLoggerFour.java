/*
 * When the Void task finishes, it logs whether it succeeded as the text true or false, but only
 * when Logger.logLevel() is above zero.
 */
package app.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSuccessLoggerFour implements OnCompleteListener<Void> {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (Logger.logLevel() > 0) {
            Logger.log(String.valueOf(task.isSuccessful()), null);
        }
    }
}
