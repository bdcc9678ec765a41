/*
 * Packs six unrelated jobs into one Runnable: run switches on opcode and casts first and second to
 * the types that branch expects. The branches settle a completer from a LikesViewModel result,
 * refresh a capture session whose key is still current, offer a runnable to a queue, write a
 * string preference, run a task and then release an executor permit, and start a view animation.
 * Callers must pair each opcode with matching argument types, or the casts throw
 * ClassCastException when run executes.
 */
package app.core2;

import android.content.SharedPreferences;
import android.view.View;

import app.camera.TaskRunnable;
import app.work.PreferenceStore;
import capture.CaptureController;
import crashguard.ErrorHandler;
import firestoreutil.ThrottledExecutor;
import futures.FutureAdapter;
import runtime.Intrinsics;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

// Runs one of several bundled tasks, chosen by the opcode given at construction.
public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run; any value outside 0 to 4 falls into the default view-animation
     * branch.
     */
    public final int opcode;
    public final Object first;
    public final Object second;

    public ActionRunnable(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                LikesViewModel observable = (LikesViewModel) first;
                FutureAdapter.Completer callback = (FutureAdapter.Completer) second;
                LikesViewModel.Result result = (LikesViewModel.Result) observable.liveData.d();
                // A null result means the observable holds no result yet, so the completer fails
                // instead of completing with null.
                if (result == null) {
                    callback.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    // A result with no error completes the callback with its value; otherwise the
                    // stored throwable becomes the completer's failure.
                    boolean errorIsNull = result.error == null;
                    if (errorIsNull) {
                        boolean errorIsNullAgain = result.error == null;
                        if (!errorIsNullAgain) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        callback.set(result.value);
                    } else {
                        Throwable error = result.error;
                        error.getClass();
                        callback.setException(error);
                    }
                }
                break;
            case 1:
                CaptureController session = (CaptureController) first;
                CaptureSessionKey key = (CaptureSessionKey) second;
                // This is a reference comparison, so the refresh only happens if the session still
                // holds this exact key object; a runnable queued for an older key does nothing.
                if (key == session.currentKey) {
                    session.refresh();
                }
                break;
            case 2:
                androidx.lifecycle.f_2 queue = (androidx.lifecycle.f_2) first;
                Runnable runnable = (Runnable) second;
                // The parameter checks run before offer, so a null queue or runnable fails with an
                // exception that names the parameter.
                Intrinsics.checkNotNullParameter(queue, "queue");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // offer returning false turns into an IllegalStateException, so a refused runnable
                // is never dropped silently.
                if (!queue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                queue.a();
                break;
            case 3:
                String key2 = (String) first;
                String value = (String) second;
                PreferenceStore instance = PreferenceStore.INSTANCE;
                // When ErrorHandler reports PreferenceStore as blocked, the write is skipped;
                // otherwise any throwable from the write goes to ErrorHandler.handle instead of
                // escaping run.
                if (!ErrorHandler.isBlocked(PreferenceStore.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(key2, "$key");
                        Intrinsics.checkNotNullParameter(value, "$value");
                        // Initializes the store lazily on first use, so sharedPreferences is set
                        // before it is read below.
                        if (!PreferenceStore.initialized.get()) PreferenceStore.INSTANCE.initialize();
                        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                        if (sharedPreferences != null) {
                            // SharedPreferences.apply commits in memory and writes to disk
                            // asynchronously, so run returns before the value is persisted.
                            sharedPreferences.edit().putString(key2, value).apply();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    } catch (Throwable e) {
                        ErrorHandler.handle(PreferenceStore.class, e);
                    }
                }
                break;
            case 4:
                ThrottledExecutor executor = (ThrottledExecutor) first;
                Runnable runnable2 = (Runnable) second;
                executor.getClass();
                // The task runs first and release is called on the executor's permits only after
                // it returns.
                runnable2.run();
                executor.permits.release();
                break;
            default:
                View view = (View) first;
                MainActivity activity = (MainActivity) second;
                // Shifts the view 25 pixels further down from its current translation; when the
                // animation ends, a TaskRunnable with opcode 5 receives the same view and
                // activity.
                view.animate().translationYBy(25.0f).withEndAction(new TaskRunnable(5, view, activity)).start();
                break;
        }
    }
}
