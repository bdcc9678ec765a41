/*
 * Handles taps on several screens that all extend BaseFragment: the action index picks a branch,
 * and the owner is cast down to that screen. The branches move sign-up from the name step to
 * gender, regenerate a bio and clear the profile's Facebook field. The last one closes the
 * delete-account result screen with a result code.
 */
package app.clicks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.observers.BaseFragment;
import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.NameFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorResultFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountResultFragment;
import sk.simpleoffice.btrfly.app.R;

public final class EditActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as BaseFragment so only fragments can be passed, but each branch still casts to one
     * concrete screen and throws ClassCastException on a mismatch.
     */
    public final BaseFragment owner;

    public EditActionClickListener(BaseFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment owner = this.owner;
        switch (action) {
            case 0:
                {
                    NameFragment fragment = (NameFragment) owner;
                    int initMarker = NameFragment.INIT_MARKER;
                    // Both steps are stored in the view model before the navigation call, with
                    // NAME kept as the step to go back to.
                    fragment.getViewModel().setNextStep(SignUpSteps.EXTENDED_GENDER);
                    fragment.getViewModel().setPreviousStep(SignUpSteps.NAME);
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    // Devices below API 29 lack createPredefined and get a 60 ms vibration
                    // instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    NavigationHelper.navigate(FragmentNavigationKt.findNavController(fragment), R.id.action_nameFragment_to_chooseGenderFragment);
                    return;
                }
            case 1:
                {
                    BioGeneratorResultFragment fragment = (BioGeneratorResultFragment) owner;
                    int initMarker = BioGeneratorResultFragment.INIT_MARKER;
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    // The vibration comes first, so feedback is given before generateBio starts.
                    fragment.getViewModel().generateBio();
                    return;
                }
            case 2:
                {
                    MyProfileFragment fragment = (MyProfileFragment) owner;
                    int initMarker = MyProfileFragment.INIT_MARKER;
                    ((EditText) fragment.findCachedViewById(R.id.facebookUserName)).setText("");
                    ((EditText) fragment.findCachedViewById(R.id.facebookUserName)).getText().clear();
                    ((ImageButton) fragment.findCachedViewById(R.id.closeFacebook)).setVisibility(4);
                    return;
                }
            default:
                {
                    // Any index above 2 ends here and expects a DeleteAccountResultFragment.
                    Fragment fragment = (DeleteAccountResultFragment) owner;
                    int initMarker = DeleteAccountResultFragment.INIT_MARKER;
                    // The result code is set before finish, so the activity that started this one
                    // receives 1223.
                    fragment.requireActivity().setResult(1223);
                    fragment.requireActivity().finish();
                    return;
                }
        }
    }
}
