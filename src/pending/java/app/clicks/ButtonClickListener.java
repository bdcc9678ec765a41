/*
 * Dispatches one click to one of five actions, chosen by the type given at construction, and casts
 * the target to the class that type expects. Type 0 picks the non-binary option on the gender
 * screen, and type 1 closes the bio generator activity. Type 2 rotates the crop image, type 3
 * forwards the click to a wrapped function, and any other type opens the detail of the stories
 * view model's current user.
 */
package app.clicks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.databinding.ButtonBarBindingBase;
import app.databinding.CropImageBinding;
import app.crop.CropImageDialogFragment;
import app.story.StoriesFragment;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity;
import sk.bradedor.btrfly.ui.dashboard.people.StoryViewHolder;
import wn.Intrinsics;
import vn.Function1;

public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Values 0 to 3 have their own branch; every other value takes the default.
     */
    public final int type;

    public ButtonClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ChooseGenderFragment chooseGenderFragment = (ChooseGenderFragment) this.target;
                int i = ChooseGenderFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(chooseGenderFragment, "chooseGenderFragment");
                Vibrator vibrator = chooseGenderFragment.getVibrator();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // API 29 and later get the predefined click effect, and earlier versions a 60 ms
                // vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else {
                    vibrator.vibrate(60);
                }
                // The selection is cleared first. Then the fifth button is shown and the sixth
                // hidden, unlike the female option, which hides both, before NOT_BINARY is handed
                // to the gender live data.
                chooseGenderFragment.resetSelection();
                ButtonBarBindingBase binding = chooseGenderFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.fifthButton.setVisibility(View.VISIBLE);
                ButtonBarBindingBase binding2 = chooseGenderFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.sixthButton.setVisibility(View.GONE);
                chooseGenderFragment.getViewModel().genderLiveData.l(UserModel.Gender.NOT_BINARY);

                return;
            }

            case 1: {
                BioGeneratorActivity bioGeneratorActivity = (BioGeneratorActivity) this.target;
                int i2 = BioGeneratorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bioGeneratorActivity, "bioGeneratorActivity");
                bioGeneratorActivity.finish();
                return;
            }

            case 2: {
                CropImageDialogFragment cropImageDialogFragment = (CropImageDialogFragment) this.target;
                int i3 = CropImageDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropImageDialogFragment, "cropImageDialogFragment");
                CropImageBinding cropImageBinding = cropImageDialogFragment.binding;
                if (cropImageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // Rotating by -90 degrees can leave parts of the crop frame uncovered, so
                // setImageToWrapCropBounds runs afterwards to refit the image to the crop bounds;
                // the two calls must stay in this order.
                cropImageBinding.cropView.getCropImageView().postRotate(-90.0f);
                CropImageBinding binding = cropImageDialogFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.cropView.getCropImageView().setImageToWrapCropBounds();
                return;
            }

            case 3: {
                Function1 function1 = (Function1) this.target;
                int i4 = StoryViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The clicked view is handed unchanged to the wrapped function.
                function1.invoke(view);
                return;
            }

            default: {
                StoriesFragment storiesFragment = (StoriesFragment) this.target;
                int initialIndex = StoriesFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(storiesFragment, "storiesFragment");
                // The user opened is whatever getCurrentUser returns at click time, not a value
                // captured when the listener was built.
                storiesFragment.openUserDetail(storiesFragment.getStoriesViewModel().getCurrentUser());
                return;
            }
        }
    }
}
