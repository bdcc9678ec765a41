/*
 * Handles a sign-in task that has no saved credential. On success it wraps the task's String
 * result and the provider id into an IdpResult and posts it to the SignInViewModel as a success
 * Resource. On failure it posts the task's exception as an error.
 */
package authflow;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.result.IdpResult;
import app.result.Resource;
import authbase.ResultReceiver;

public final class SignInResultListener implements OnCompleteListener {
    public final SignInViewModel viewModel;
    public final String providerId;

    public SignInResultListener(SignInViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.providerId = str;
    }

    @Override
    public final void onComplete(Task task) {
        String str = this.providerId;
        ResultReceiver flowReferenceViewModel = this.viewModel;
        flowReferenceViewModel.getClass();
        if (task.isSuccessful()) {
            // The last three IdpResult fields stay null, unlike CredentialResultListener, which
            // fills two of them.
            IdpResult result = new IdpResult(
                    (String) task.getResult(),
                    str,
                    null,
                    null,
                    null);
            flowReferenceViewModel.postResult(Resource.success(result));
            return;
        }
        flowReferenceViewModel.postResult(Resource.error(task.getException()));
    }
}
