/*
 * A BaseAuthViewModel typed to IdpResult, the value both sign-in listeners post; it adds only the
 * constructor.
 */
package authflow;

import android.app.Application;

import app.result.IdpResult;
import authbase.BaseAuthViewModel;

public final class SignInViewModel extends BaseAuthViewModel<IdpResult> {
    public SignInViewModel(Application application) {
        super(application);
    }
}
