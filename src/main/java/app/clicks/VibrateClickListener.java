/*
 * Chooses a fragment action by kind. Kind 0 only vibrates on the GDPR screen. Kind 1 vibrates and
 * leaves the profile-photo step, going to either the GDPR screen or the extra-photos step
 * depending on a navigation argument. Kind 2 pops the gallery off the back stack of the activity's
 * fragment container, and any other kind finishes the activity that hosts the premium fragment.
 */
package app.clicks;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.navigation.fragment.FragmentKt;

import androidx.navigation.Navigation;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.GalleryFragment;
import sk.simpleoffice.btrfly.app.R;

import subscription.BillingFragmentBase;
import subscription.PremiumFragment;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

public final class VibrateClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public VibrateClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AcceptGdprFragment acceptGdprFragment = (AcceptGdprFragment) fragment;
                Vibrator vibrator = (Vibrator) acceptGdprFragment.vibrator.getValue();
                // The predefined click effect needs API 29; earlier releases get a plain 60 ms
                // vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                return;

            case 1:
                final SetProfilePhotoFragment setProfilePhotoFragment = (SetProfilePhotoFragment) fragment;
                Vibrator vibrator1 = (Vibrator) setProfilePhotoFragment.vibrator.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator1.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator1.vibrate(60L);
                }
                final NavArgsLazy navArgs = setProfilePhotoFragment.args;
                // When the screen was opened with brokeAvatarRules true, the flag is forwarded to
                // the GDPR screen and no step is saved; otherwise the avatar step is recorded and
                // the flow continues to extra photos.
                if (((SetProfilePhotoFragmentArgs) navArgs.getValue()).brokeAvatarRules) {
                    NavController navController = FragmentKt.findNavController(setProfilePhotoFragment);
                    SetProfilePhotoFragmentArgs args = (SetProfilePhotoFragmentArgs) navArgs.getValue();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("brokeAvatarRules", args.brokeAvatarRules);
                    navController.navigate(R.id.action_setProfilePhotoFragment_to_acceptGdprFragment, bundle);
                } else {
                    // The step is saved before navigating away, so it is stored even though this
                    // screen is left right after.
                    setProfilePhotoFragment.getViewModel().saveSignUpStep(SignUpSteps.AVATAR);
                    FragmentKt.findNavController(setProfilePhotoFragment).navigate(R.id.action_setProfilePhotoFragment_to_setMorePhotosFragment);
                }

                return;
            case 2:
                GalleryFragment galleryFragment = (GalleryFragment) fragment;
                final FragmentActivity requireActivity = galleryFragment.requireActivity();
                // The nav controller is found from the activity's fragment_container view, not
                // from the gallery fragment; popBackStack returns to the previous destination if
                // there is one.
                Navigation.findNavController(requireActivity, R.id.fragment_container).popBackStack();
                return;
            default:
                // Closes the screen that hosts the fragment.
                BillingFragmentBase premiumFragment = (PremiumFragment) fragment;
                premiumFragment.requireActivity().finish();

        }
    }
}
