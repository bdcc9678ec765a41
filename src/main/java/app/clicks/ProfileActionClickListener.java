/*
 * Routes taps from four screens through one listener: the stored action index picks a branch, and
 * the stored owner is cast to that branch's screen type. The branches move sign-up from languages
 * to interests, start a boost purchase and clear a profile text field. The last one requests a
 * boost from settings, showing a progress dialog and giving haptic feedback.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import app.base.LiveDataUtils;
import app.viewmodel.BoostViewModel2;
import app.viewmodel.TakeBoostObserver;
import com.android.billingclient.api.ProductDetails;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.PickLanguagesFragment;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be the type the action expects; otherwise the cast in onClick throws ClassCastException
     * when the view is tapped.
     */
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
                    // The view model is told the next step is HASHTAGS before the nav controller
                    // moves to the interests screen.
                    fragment.getViewModel().submitSignUpStep(SignUpSteps.HASHTAGS);
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pickLanguagesFragment_to_pickInterestsFragment);
                    return;
                }
            case 1:
                {
                    BoostActivity activity = (BoostActivity) owner;
                    // The screen keys its products by the layout's id; a tap before they are
                    // loaded finds none and does nothing.
                    ProductDetails product = activity.getProductMap().get(R.id.boostLayout3);
                    if (product != null) activity.launchBillingFlow(product);
                    return;
                }
            case 2:
                {
                    MyProfileFragment fragment = (MyProfileFragment) owner;
                    int initMarker = MyProfileFragment.INIT_MARKER;
                    // The built profile form has the field but no close button to hide.
                    ((EditText) fragment.findCachedView(R.id.onlyfansEt)).setText("");
                    ((EditText) fragment.findCachedView(R.id.onlyfansEt)).getText().clear();
                    return;
                }
            default:
                {
                    // Every index above 2 lands here and expects a SettingsFragment.
                    SettingsFragment fragment = (SettingsFragment) owner;
                    int initMarker = SettingsFragment.INIT_MARKER;
                    Dialog dialog = fragment.progressDialog;
                    // The progress dialog is shown before the request starts, so it is visible
                    // while the boost use case runs.
                    dialog.show();
                    BoostViewModel2 viewModel = fragment.getViewModel();
                    LiveDataUtils.GetUserRequest params = new LiveDataUtils.GetUserRequest();
                    TakeBoostObserver observer = new TakeBoostObserver(viewModel);
                    // The observer wraps the same view model, so the use case reports its outcome
                    // back to it.
                    viewModel.getTakeBoostUseCase().execute(params, observer);
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    if (Build.VERSION.SDK_INT >= 29) {
                        // This screen uses predefined effect 1 on API 29 and up, unlike the 0 used
                        // by the other screens, with the same 60 ms fallback below.
                        value.vibrate(VibrationEffect.createPredefined(1));
                    } else {
                        value.vibrate(60L);
                    }
                    return;
                }
        }
    }
}
