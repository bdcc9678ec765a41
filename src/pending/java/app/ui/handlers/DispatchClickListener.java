/*
 * Click handler laid out like the other handlers here: $type chooses the branch and the stored
 * target is cast to that branch's class. Type 0 calls G on a LikesPopupFragment, and type 1
 * switches the gender screen to OTHER. Type 2 rotates the crop image by 90 degrees, and type 3
 * forwards the clicked view to a vn.l_2 object. Any higher type shows the current story user.
 */
package app.ui.handlers;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.databinding.ButtonBarBindingBase;
import app.databinding.CropImageBinding;
import app.crop.CropImageDialogFragment;
import app.story.StoriesFragment;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.dashboard.people.StoryViewHolder;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object $tmp0;
    public final int $type;

    public DispatchClickListener(Object target, int type) {
        this.$type = type;
        this.$tmp0 = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$type;
        Object obj = this.$tmp0;
        switch (i) {
            case 0:
                LikesPopupFragment likesPopupFragment = (LikesPopupFragment) obj;
                wn.k_2.f(likesPopupFragment, "likesPopupFragment");
                likesPopupFragment.G();
                return;
            case 1:
                ChooseGenderFragment chooseGenderFragment = (ChooseGenderFragment) obj;
                int genderMarker = ChooseGenderFragment.INIT_MARKER;
                wn.k_2.f(chooseGenderFragment, "chooseGenderFragment");
                Vibrator vibrator = chooseGenderFragment.getVibrator();
                wn.k_2.f(vibrator, "vibrator");
                // API 29 and newer use the predefined effect with id 0; older devices use a 60
                // millisecond vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                // The selection is reset before the buttons change, so OTHER is the last value
                // this click passes to genderData.l.
                chooseGenderFragment.resetGenderSelection();
                ButtonBarBindingBase buttonBarBindingBase = chooseGenderFragment.binding;
                if (buttonBarBindingBase != null) {
                    // The sixth button is made VISIBLE (0) and the fifth GONE (8). A null binding
                    // at either read ends in wn.k_2.m("binding") and throw null.
                    buttonBarBindingBase.sixthButton.setVisibility(0);
                    ButtonBarBindingBase buttonBarBindingBase2 = chooseGenderFragment.binding;
                    if (buttonBarBindingBase2 != null) {
                        buttonBarBindingBase2.fifthButton.setVisibility(8);
                        SignUpViewModel viewModel = chooseGenderFragment.getViewModel();
                        UserModel.Gender gender = UserModel.Gender.OTHER;
                        wn.k_2.f(gender, "gender");
                        viewModel.genderData.l(gender);
                        return;
                    }
                    wn.k_2.m("binding");
                    throw null;
                }
                wn.k_2.m("binding");
                throw null;
            case 2:
                CropImageDialogFragment cropImageDialogFragment = (CropImageDialogFragment) obj;
                int cropMarker = CropImageDialogFragment.INIT_MARKER;
                wn.k_2.f(cropImageDialogFragment, "cropImageDialogFragment");
                CropImageBinding cropImageBinding = cropImageDialogFragment.binding;
                if (cropImageBinding != null) {
                    // Each click passes 90 degrees to postRotate. setImageToWrapCropBounds is
                    // called afterwards, so it works on the rotated image.
                    cropImageBinding.cropView.getCropImageView().postRotate(90.0f);
                    CropImageBinding cropImageBinding2 = cropImageDialogFragment.binding;
                    if (cropImageBinding2 != null) {
                        cropImageBinding2.cropView.getCropImageView().setImageToWrapCropBounds();
                        return;
                    }
                    wn.k_2.m("binding");
                    throw null;
                }
                wn.k_2.m("binding");
                throw null;
            case 3:
                // The clicked view is passed to invoke. A target that is not a vn.l_2 throws
                // ClassCastException here.
                vn.l_2 callback = (vn.l_2) obj;
                int viewType = StoryViewHolder.viewType;
                wn.k_2.f(callback, "$tmp0");
                callback.invoke(view);
                return;
            // Every type from 4 up reaches this branch and shows the current user from the stories
            // view model.
            default:
                StoriesFragment storiesFragment = (StoriesFragment) obj;
                int initialIndex = StoriesFragment.INITIAL_INDEX;
                wn.k_2.f(storiesFragment, "storiesFragment");
                storiesFragment.showStoryUser(storiesFragment.getStoriesViewModel().getCurrentUser());
                return;
        }
    }
}
