/*
 * Routes clicks by kind to four actions, each casting the stored target to its expected type. Kind
 * 0 moves from the extra-photos sign-up step to the profile-photo step, 1 hands the clicked view
 * to a Function1, 2 opens the privacy policy through an ACTION_VIEW intent, and any other kind
 * sends a like for the user shown on the detail screen.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import app.viewmodel.MatchUserHandler;
import app.viewmodel.UserDetailViewModel;

import androidx.navigation.fragment.NavHostFragment;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;

import app.usecase.MatchUserUseCase;

public final class MorePhotosClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public MorePhotosClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final SetMorePhotosFragment setMorePhotosFragment = (SetMorePhotosFragment) target;
                NavController navController = NavHostFragment.findNavController(setMorePhotosFragment);
                Bundle bundle = new Bundle();
                // Passing false sends the profile-photo screen down its normal sign-up path rather
                // than the broken-avatar-rules one.
                bundle.putBoolean("brokeAvatarRules", false);
                navController.navigate(R.id.action_setMorePhotosFragment_to_setProfilePhotoFragment, bundle);
                return;
            case 1:
                Function1 block = (Function1) target;
                block.invoke(view);
                return;
            case 2:
                /*
                 * Open Browser with privacy policy web site
                 */
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                final Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://docs.example/privacy_policy.html"));
                settingsFragment.startActivity(intent);
                return;
            default:
                final UserDetailFragment userDetailFragment = (UserDetailFragment) target;
                Vibrator vibrator = userDetailFragment.getVibrator();
                // Predefined effect 2 is the tick effect and needs API 29; older devices fall back
                // to a 60 ms pulse.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(2));
                } else {
                    vibrator.vibrate(60L);
                }
                ((ImageButton) userDetailFragment.findCachedView(R.id.like)).setVisibility(View.GONE);
                // The like button is already hidden at this point, even when no user is loaded and
                // no request goes out.
                UserDetailViewModel viewModel = userDetailFragment.getViewModel();
                UserModel userModel = viewModel.userLiveData.getValue();
                if (userModel != null) {
                    // The true flag marks this request as a like; the handler receives the same
                    // model and flag to process the repository result.
                    MatchUserUseCase.Params matchUserParams = new MatchUserUseCase.Params(userModel.getId(), true);
                    MatchUserHandler matchUserHandler = new MatchUserHandler(viewModel, userModel, true);
                    viewModel.likeRepository.execute(matchUserParams, matchUserHandler);
                }
                return;

        }
    }
}
