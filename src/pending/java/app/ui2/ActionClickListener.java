/*
 * One click handler shared by several screens, where kind chooses how target is cast and what the
 * click does. The actions include cancelling a dialog, recording a gender choice, toggling a story
 * like, opening the boost screen, saving a cropped image and running a block-user request. target
 * must have the type that the kind's branch casts to, or the click throws ClassCastException.
 * Several branches give haptic feedback before acting.
 */
package app.ui2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.chat.actions.SimpleSnackbar;
import app.core.LifecycleScopes;
import app.crop.CropImageDialogFragment;
import app.crop.CropImageDialogFragment.SaveBitmapCoroutine;
import app.databinding.ButtonBarBindingBase;
import app.databinding.CropImageBinding;
import app.dispatch.DispatcherPool;
import app.functions.Function1;
import app.runtime.Intrinsics;
import app.story.StoriesFragment;
import app.story.StoryFallbackAction;
import app.story.ToggleLikeAction;
import app.tuples.Pair;
import app.ui.dialogs.BoostMessageBottomSheet;
import app.usecase.UserRequests;
import app.util.AppUtils;
import app.viewmodel.BusinessViewModel;
import app.viewmodel.ControlMeVisitResultHandler;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ShowUsersThatAreInterestedForGenderFragment;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PlaceholderViewHolder;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties target to kind, so a mismatch only shows up on the first click.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            CancelableDialog dialog = (CancelableDialog) target;
            Intrinsics.f(dialog, "dialog");
            dialog.cancel();
        } else if (kind == 1) {
            BaseTransientBottomBar action = (SimpleSnackbar) target;
            Intrinsics.f(action, "$snack");
            action.b(3);
        } else if (kind == 2) {
            ChooseGenderFragment action = (ChooseGenderFragment) target;
            int flags = ChooseGenderFragment.DEFAULT_FLAGS;
            Intrinsics.f(action, "action");
            Vibrator vibrator = action.getVibrator();
            Intrinsics.f(vibrator, "vibrator");
            // Predefined vibration effects exist only from API level 29, so older devices get a
            // plain 60 ms vibration instead; the kind 3 and 6 branches make the same choice.
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(0));
            } else {
                vibrator.vibrate(60L);
            }
            action.onGenderSelected();
            ButtonBarBindingBase buttonBarBindingBase = action.binding;
            // A null binding stops the click before any button is hidden or the gender is stored,
            // though the vibration and onGenderSelected have already run.
            if (buttonBarBindingBase == null) {
                Intrinsics.m("binding");
                throw null;
            }
            buttonBarBindingBase.sixthButton.setVisibility(View.GONE);
            ButtonBarBindingBase buttonBarBindingBase2 = action.binding;
            if (buttonBarBindingBase2 == null) {
                Intrinsics.m("binding");
                throw null;
            }
            buttonBarBindingBase2.fifthButton.setVisibility(View.GONE);
            SignUpViewModel viewModel = action.getSignUpViewModel();
            UserModel.Gender gender = UserModel.Gender.MALE;
            viewModel.getClass();
            Intrinsics.f(gender, "gender");
            // genderData receives MALE only after both buttons are hidden; this listener never
            // posts any other gender.
            viewModel.genderData.l(gender);
        } else if (kind == 3) {
            ShowUsersThatAreInterestedForGenderFragment action = (ShowUsersThatAreInterestedForGenderFragment) target;
            int flags = ShowUsersThatAreInterestedForGenderFragment.DEFAULT_FLAGS;
            Intrinsics.f(action, "action");
            Vibrator vibrator = (Vibrator) action.vibrator.getValue();
            Intrinsics.f(vibrator, "vibrator");
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(0));
            } else {
                vibrator.vibrate(60L);
            }
            // Unlike kind 2, no buttons are hidden and onGenderSelected is not called; only
            // showUsersWithGenderData receives MALE.
            action.getSignUpViewModel().showUsersWithGenderData.l(UserModel.Gender.MALE);
        } else if (kind == 5) {
            Function1 onClick = (Function1) target;
            int placeholderType = PlaceholderViewHolder.PLACEHOLDER_TYPE;
            Intrinsics.f(onClick, "$tmp0");
            // The clicked view itself is passed on, so the function can tell which view was
            // tapped.
            onClick.invoke(view);
        } else if (kind == 6) {
            StoriesFragment fragment = (StoriesFragment) target;
            int initialIndex = StoriesFragment.INITIAL_INDEX;
            Intrinsics.f(fragment, "fragment");
            Vibrator vibrator = (Vibrator) fragment.vibrator.getValue();
            Intrinsics.f(vibrator, "vibrator");
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(0));
            } else {
                vibrator.vibrate(60L);
            }
            // The current story gets a ToggleLikeAction built on this fragment, with
            // StoryFallbackAction.INSTANCE passed as the alternative.
            fragment.dispatchCurrentStory(new ToggleLikeAction(fragment), StoryFallbackAction.INSTANCE);
        } else if (kind == 7) {
            BoostMessageBottomSheet fragment = (BoostMessageBottomSheet) target;
            int style = BoostMessageBottomSheet.STYLE_NORMAL;
            Intrinsics.f(fragment, "fragment");
            Pair[] extras = new Pair[0];
            // requireActivity throws IllegalStateException when the fragment is not attached, so a
            // click after detachment fails here.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.b(activity, "requireActivity()");
            // The empty Pair array means BoostActivity starts with no extras.
            AppUtils.startActivityWithExtras(activity, BoostActivity.class, extras);
        } else if (kind == 4) {
            CropImageDialogFragment action = (CropImageDialogFragment) target;
            int defaultValue = CropImageDialogFragment.defaultValue;
            Intrinsics.f(action, "action");
            CropImageBinding cropImageBinding = action.binding;
            if (cropImageBinding == null) {
                Intrinsics.m("binding");
                throw null;
            }
            Bitmap viewBitmap = cropImageBinding.cropView.getCropImageView().getViewBitmap();
            // When the crop view has no bitmap, the click does nothing: no dialog is shown and
            // nothing is saved.
            if (viewBitmap == null) {
                return;
            }
            FragmentActivity activity = action.requireActivity();
            Intrinsics.e(activity, "requireActivity()");
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress_transparent, null));
            // The user cannot dismiss the progress dialog, and it is kept in the fragment's
            // loadingDialog field once built.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            action.loadingDialog = dialog;
            dialog.show();
            LifecycleOwner viewLifecycleOwner = action.getViewLifecycleOwner();
            Intrinsics.e(viewLifecycleOwner, "viewLifecycleOwner");
            // SaveBitmapCoroutine receives the fragment and the cropped bitmap, and is handed to
            // a_2.h together with the view-lifecycle scope and DispatcherPool.background.
            androidx.databinding.a_2.h(LifecycleScopes.scopeOf(viewLifecycleOwner), DispatcherPool.background, new SaveBitmapCoroutine(action, viewBitmap, null), 2);
        } else {
            // Any kind not matched above, not just one value, lands here, so target must then be a
            // VenueDetailActivity.
            VenueDetailActivity venueDetailActivity = (VenueDetailActivity) target;
            int noRequest = VenueDetailActivity.NO_REQUEST;
            Intrinsics.f(venueDetailActivity, "venueDetailActivity");
            BusinessViewModel viewModel = venueDetailActivity.getViewModel();
            viewModel.getClass();
            UserRequests.GetUserRequest getUserRequest = new UserRequests.GetUserRequest();
            ControlMeVisitResultHandler controlMeVisitResultHandler = new ControlMeVisitResultHandler(viewModel);
            // The block-user use case runs with a fresh GetUserRequest, and its result goes to a
            // ControlMeVisitResultHandler bound to the same view model.
            viewModel.blockUserUseCase.execute(getUserRequest, controlMeVisitResultHandler);
        }
    }
}
