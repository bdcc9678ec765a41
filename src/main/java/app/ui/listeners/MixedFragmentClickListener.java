/*
 * Dispatches a click to one of three fragment actions chosen by kind. 0 pops the phone
 * verification screen. 1 submits the languages sign-up step and moves on to picking languages. Any
 * other value runs the settings view model's get-user use case. The target is cast to the fragment
 * type each kind expects, so a mismatched pair fails with a ClassCastException on click.
 */
package app.ui.listeners;

import android.view.View;

import app.observers.BaseFragment;
import app.viewmodel.BoostViewModel2;
import app.viewmodel.SignUpViewModel;
import app.viewmodel.UserFbUidObserver;
import app.viewmodel.UserResultHandler;
import app.base.LiveDataUtils;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetLanguageLevelFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class MixedFragmentClickListener implements View.OnClickListener {
    public final BaseFragment target;
    /**
     * Selects the branch in onClick; values other than 0 and 1 all go to the settings branch.
     */
    public final int kind;

    public MixedFragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PhoneNumberVerificationFragment fragment = (PhoneNumberVerificationFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Returns to the previous destination on the navigation back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                break;
            }


            case 1: {
                SetLanguageLevelFragment signUpFragment = (SetLanguageLevelFragment) target;

                Intrinsics.checkNotNullParameter(signUpFragment, "signUpFragment");
                ((SignUpViewModel) signUpFragment.signUpViewModel.getValue())
                        .submitSignUpStep(SignUpSteps.LANGUAGES);
                androidx.navigation.fragment.NavHostFragment.findNavController(signUpFragment).navigate(R.id.action_setLanguageLevelFragment_to_pickLanguagesFragment);
                break;
            }
            default: {

                SettingsFragment fragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                BoostViewModel2 viewModel = fragment.getViewModel();

                // A null view model fails here with a NullPointerException before any request
                // object is created.
                viewModel.getClass();
                UserFbUidObserver userFbUidObserver = new UserFbUidObserver(viewModel);
                LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                UserResultHandler userResultHandler = new UserResultHandler(viewModel, userFbUidObserver);

                // The outcome goes to UserResultHandler, which holds both the view model and the
                // observer built from it.
                viewModel.getUserUseCase().execute(getUserRequest, userResultHandler);
            }

        }

    }
}
