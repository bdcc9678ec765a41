/*
 * Turns a finished sign-in task into a Resource posted to a SignInViewModel. On success it wraps
 * the task's String result, the provider id and two fields of the saved Credential into an
 * IdpResult; on failure it posts the task's exception.
 */
package authflow;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.result.IdpResult;
import app.result.Resource;
import authbase.ResultReceiver;

public final class CredentialResultListener implements OnCompleteListener {
    public final SignInViewModel viewModel;
    public final String providerId;
    public final Credential credential;

    public CredentialResultListener(SignInViewModel viewModel, String str, Credential credential) {
        this.viewModel = viewModel;
        this.providerId = str;
        this.credential = credential;
    }

    @Override
    public final void onComplete(Task task) {
        String string = this.providerId;
        ResultReceiver signInViewModel = this.viewModel;
        signInViewModel.getClass();
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            Credential credential = this.credential;
            // The third IdpResult argument is null; credential.b and credential.c fill the last
            // two.
            signInViewModel.postResult(Resource.success(new IdpResult(str, string, null, credential.b, credential.c)));
            return;
        }
        signInViewModel.postResult(Resource.error(task.getException()));
    }
}
