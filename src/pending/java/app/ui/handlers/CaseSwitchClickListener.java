/*
 * Click handler whose $type picks one of five actions for the target passed at construction. Type
 * 0 calls G on a LikesPopupFragment. Type 1 saves and submits gender sign-up steps and navigates
 * on. Type 2 mirrors the image in a CropImageDialogFragment and flips its rotate-left icon. Type 3
 * forwards the clicked view to a vn.l_2 object, and any higher type shows the current story user
 * in a StoriesFragment; a target of the wrong class throws ClassCastException when clicked.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import b0.h2_2;
import b0.w_2;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import app.crop.CropImageDialogFragment;
import app.databinding.CropImageBinding;
import app.story.StoriesFragment;
import app.util4.BitmapStorage;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.dashboard.people.StoryViewHolder;
import sk.simpleoffice.btrfly.app.R;

public final class CaseSwitchClickListener implements View.OnClickListener {
    public final Object $tmp0;
    public final int $type;

    public CaseSwitchClickListener(Object target, int type) {
        this.$type = type;
        this.$tmp0 = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$type;
        // Declared before the switch and used only by the crop branch as a flag: it becomes 1 once
        // the crop angle is a multiple of 180 degrees.
        int angleAligned = 0;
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
                // API 29 and newer play the predefined effect with id 0. Older devices fall back
                // to a fixed 60 millisecond vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                // EXTENDED_GENDER is saved on every click, before the branch below chooses which
                // step to submit.
                chooseGenderFragment.getViewModel().saveSignUpStep(SignUpSteps.EXTENDED_GENDER);
                // OTHER and NOT_BINARY submit step GENDER and take the interested-in-gender
                // action. Any other value, MALE for example, passes null to
                // showUsersWithGenderData.l, submits LOOKING_FOR_GENDER and takes the looking-for
                // action.
                if (chooseGenderFragment.getViewModel().genderData.d() == UserModel.Gender.OTHER || chooseGenderFragment.getViewModel().genderData.d() == UserModel.Gender.NOT_BINARY) {
                    chooseGenderFragment.getViewModel().submitSignUpStep(SignUpSteps.GENDER);
                    h2_2.f(w_2.i(chooseGenderFragment), R.id.action_chooseGenderFragment_to_showUsersThatAreInterestedForGenderFragment);
                } else {
                    chooseGenderFragment.getViewModel().showUsersWithGenderData.l(null);
                    chooseGenderFragment.getViewModel().submitSignUpStep(SignUpSteps.LOOKING_FOR_GENDER);
                    h2_2.f(w_2.i(chooseGenderFragment), R.id.action_chooseGenderFragment_to_lookingForFragment);
                }
                return;
            case 2:
                CropImageDialogFragment cropImageDialogFragment = (CropImageDialogFragment) obj;
                int cropMarker = CropImageDialogFragment.INIT_MARKER;
                wn.k_2.f(cropImageDialogFragment, "cropImageDialogFragment");
                CropImageBinding cropImageBinding = cropImageDialogFragment.binding;
                if (cropImageBinding != null) {
                    Bitmap viewBitmap = cropImageBinding.cropView.getCropImageView().getViewBitmap();
                    float rotation = 0.0f;
                    Bitmap bitmap = null;
                    // With no bitmap in the crop view, bitmap stays null and the code still goes
                    // on to set it and toggle the icon.
                    if (viewBitmap != null) {
                        FaceDetectorImpl faceDetector = BitmapStorage.faceDetector;
                        CropImageBinding cropImageBinding2 = cropImageDialogFragment.binding;
                        if (cropImageBinding2 != null) {
                            float currentAngle = cropImageBinding2.cropView.getCropImageView().getCurrentAngle();
                            float width = ((float) viewBitmap.getWidth()) / 2.0f;
                            float height = ((float) viewBitmap.getHeight()) / 2.0f;
                            // Mirror around the axis that is horizontal on screen for the current rotation
                            Matrix matrix = new Matrix();
                            // Angles such as 0, 180 or -180 give a remainder of 0 and take the x
                            // scale below. Angles of 90, 270 or even 45 take the y scale.
                            if (currentAngle % 180.0f == 0.0f) {
                                angleAligned = 1;
                            }
                            if (angleAligned != 0) {
                                // Scaling by -1 around the bitmap centre (width/2, height/2) keeps
                                // the mirrored image over the same area; a 400x300 bitmap is
                                // flipped about x = 200.
                                matrix.postScale(-1.0f, 1.0f, width, height);
                            } else {
                                matrix.postScale(1.0f, -1.0f, width, height);
                            }
                            // A new bitmap is built from the whole source with the matrix applied
                            // and filtering on; the source bitmap itself is left as it was.
                            Bitmap createBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.getWidth(), viewBitmap.getHeight(), matrix, true);
                            wn.k_2.e(createBitmap, "createBitmap(this, 0, 0,…his.height, matrix, true)");
                            bitmap = createBitmap;
                        } else {
                            wn.k_2.m("binding");
                            throw null;
                        }
                    }
                    // Each read of binding is checked again. A null one ends in
                    // wn.k_2.m("binding") and throw null, which raises NullPointerException if
                    // that call returns.
                    CropImageBinding cropImageBinding3 = cropImageDialogFragment.binding;
                    if (cropImageBinding3 != null) {
                        cropImageBinding3.cropView.getCropImageView().setImageBitmap(bitmap);
                        CropImageBinding cropImageBinding4 = cropImageDialogFragment.binding;
                        if (cropImageBinding4 != null) {
                            float rotationY = cropImageBinding4.imageRotateLeft.getRotationY();
                            CropImageBinding cropImageBinding5 = cropImageDialogFragment.binding;
                            if (cropImageBinding5 != null) {
                                // The icon's rotationY toggles between 0 and 180. Exactly 180 goes
                                // to 0, and any other value, 0 or 90 alike, goes to 180.
                                if (!(rotationY == 180.0f)) {
                                    rotation = 180.0f;
                                }
                                cropImageBinding5.imageRotateLeft.setRotationY(rotation);
                                return;
                            }
                            wn.k_2.m("binding");
                            throw null;
                        }
                        wn.k_2.m("binding");
                        throw null;
                    }
                    wn.k_2.m("binding");
                    throw null;
                }
                wn.k_2.m("binding");
                throw null;
            case 3:
                // Type 3 hands the clicked view itself to the stored vn.l_2 object's invoke, so it
                // sees which view was pressed.
                vn.l_2 callback = (vn.l_2) obj;
                int viewType = StoryViewHolder.viewType;
                wn.k_2.f(callback, "$tmp0");
                callback.invoke(view);
                return;
            // Types 4 and above all land here, showing the user the stories view model currently
            // holds.
            default:
                StoriesFragment storiesFragment = (StoriesFragment) obj;
                int initialIndex = StoriesFragment.INITIAL_INDEX;
                wn.k_2.f(storiesFragment, "storiesFragment");
                storiesFragment.showStoryUser(storiesFragment.getStoriesViewModel().getCurrentUser());
                return;
        }
    }
}
