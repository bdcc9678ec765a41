package app.clicks;

import android.app.Dialog;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;
import usecase.UseCase;
import viewmodels.SettingsViewModel;
import app.viewmodel.TakeBoostObserver;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.PickLanguagesFragment;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

/**
 * Mixed click actions whose owner may be a fragment or an activity, chosen by the action index. A
 * wrong owner type throws ClassCastException.
 */
public final class ProfileActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ProfileActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object owner = this.owner;
        switch (action) {
            case 0:
                {
                    PickLanguagesFragment fragment = (PickLanguagesFragment) owner;
                    int initMarker = PickLanguagesFragment.INIT_MARKER;
                    // The next step is stored before navigating so the interests screen starts
                    // from HASHTAGS.
                    fragment.getViewModel().setNextStep(SignUpSteps.HASHTAGS);
                    NavigationHelper.navigate(FragmentNavigationKt.findNavController(fragment), R.id.action_pickLanguagesFragment_to_pickInterestsFragment);
                    return;
                }
            case 1:
                {
                    BoostActivity activity = (BoostActivity) owner;
                    int initMarker = BoostActivity.INIT_MARKER;
                    // The layout's tag carries the boost option, and selectBoost receives it
                    // unchanged, null included.
                    Object tag = ((ConstraintLayout) activity.findCachedViewById(R.id.boostLayout3)).getTag();
                    activity.selectBoost(tag);
                    return;
                }
            case 2:
                {
                    MyProfileFragment fragment = (MyProfileFragment) owner;
                    int initMarker = MyProfileFragment.INIT_MARKER;
                    ((EditText) fragment.findCachedViewById(R.id.onlyfansUserName)).setText("");
                    ((EditText) fragment.findCachedViewById(R.id.onlyfansUserName)).getText().clear();
                    ((ImageButton) fragment.findCachedViewById(R.id.closeOnly)).setVisibility(4);
                    return;
                }
            default:
                {
                    SettingsFragment fragment = (SettingsFragment) owner;
                    int initMarker = SettingsFragment.INIT_MARKER;
                    Dialog dialog = fragment.progressDialog;
                    // The progress dialog is shown before the use case starts so it is up while
                    // the boost request runs. TakeBoostObserver receives the outcome.
                    dialog.show();
                    SettingsViewModel viewModel = fragment.getViewModel();
                    UseCase.NoParams params = new UseCase.NoParams();
                    TakeBoostObserver observer = new TakeBoostObserver(viewModel);
                    viewModel.takeBoostUseCase.execute(params, observer);
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Effect 1 is a predefined double click, unlike the single click used
                        // elsewhere. Before API 29 it falls back to 60 ms.
                        value.vibrate(VibrationEffect.createPredefined(1));
                    } else {
                        value.vibrate(60L);
                    }
                    return;
                }
        }
    }
}
