/*
 * Bridges a Play services Task to an RxJava 3 emitter. When the task finishes, it emits exactly
 * one Result and then completes. That Result is Success holding the task's string result, or
 * Failure holding the shared FirebaseError.
 */
package app.usecase;

import result.Result;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.rxjava3.core.ObservableEmitter;
import sk.bradedor.btrfly.data.repository.auth.SignInError;

public final /* synthetic */ class SignInCompleteListener implements OnCompleteListener {
    public final /* synthetic */ ObservableEmitter emitter;

    public SignInCompleteListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task it) {
        ObservableEmitter emitter = this.emitter;
        if (!it.isSuccessful()) {
            // The task's exception is not passed on, so every failure maps to this same
            // FirebaseError instance.
            SignInError.FirebaseError error = SignInError.FirebaseError.INSTANCE;
            Result.Failure failure = new Result.Failure<>(error);
            emitter.onNext(failure);
            emitter.onComplete();
        } else {
            // The cast expects the task to yield a String; any other result type throws
            // ClassCastException inside this listener.
            String result = (String) it.getResult();
            Result.Success success = new Result.Success<>(result);
            emitter.onNext(success);
            emitter.onComplete();
        }
    }
}
