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

/**
 * Shared click handler; type picks the case, and target must match the cast in that case.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ButtonClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ChooseGenderFragment this$0 = (ChooseGenderFragment) this.target;
                int i = ChooseGenderFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Vibrator vibrator = this$0.getVibrator();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else {
                    vibrator.vibrate(60);
                }
                // Selection is cleared first, then the fifth button is shown and the sixth hidden.
                this$0.resetSelection();
                ButtonBarBindingBase binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.fifthButton.setVisibility(View.VISIBLE);
                ButtonBarBindingBase binding2 = this$0.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.sixthButton.setVisibility(View.GONE);
                // Non-binary shows the fifth button that the female choice hides.
                this$0.getViewModel().genderLiveData.l(UserModel.Gender.NOT_BINARY);

                return;
            }

            case 1: {
                BioGeneratorActivity this$02 = (BioGeneratorActivity) this.target;
                int i2 = BioGeneratorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
                return;
            }

            case 2: {
                CropImageDialogFragment this$03 = (CropImageDialogFragment) this.target;
                int i3 = CropImageDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                CropImageBinding cropImageBinding = this$03.binding;
                if (cropImageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // Turns the image 90 degrees the other way, then fits it back inside the crop
                // frame so no empty corners remain.
                cropImageBinding.cropView.getCropImageView().postRotate(-90.0f);
                CropImageBinding binding = this$03.binding;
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
                // Passes the clicked view to the wrapped function.
                function1.invoke(view);
                return;
            }

            default: {
                StoriesFragment this$04 = (StoriesFragment) this.target;
                int initialIndex = StoriesFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Opens the detail of the user whose story is shown.
                this$04.openUserDetail(this$04.getStoriesViewModel().getCurrentUser());
                return;
            }
        }
    }
}
