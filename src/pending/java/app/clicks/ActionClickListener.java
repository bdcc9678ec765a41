/*
 * Dispatches one click to one of seven actions, chosen by the type given at construction and
 * applied to a target cast to the class that type expects. Types 0 and 1 pick the female option on
 * the two gender screens, with a click vibration. Type 2 resets the image crop view, type 3
 * forwards the click to a wrapped function, and type 4 opens the likes sheet for the current
 * story. Type 5 either starts a boosted chat or opens the boost screen, and any other type
 * requests a change to a venue's favorite state. Each branch returns by itself.
 */
package app.clicks;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.view.TransformImageView;

import app.viewmodel.BoostViewModel;
import app.viewmodel.BusinessViewModel;
import app.viewmodel.ChangeFavoriteHandler;
import app.viewmodel.InitChatObserver;

import app.databinding.ButtonBarBindingBase;
import app.databinding.CropImageBinding;

import sk.bradedor.btrfly.data.model.InitChatType;
import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ShowUsersThatAreInterestedForGenderFragment;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PlaceholderViewHolder;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

import app.crop.CropImageDialogFragment;
import app.story.NativeAdViewIgnorer;
import app.story.ShowLikesSheetAction;
import app.story.StoriesFragment;
import app.ui.dialogs.BoostMessageBottomSheet;
import app.usecase.InitChatUseCase;
import app.usecase.LikeBusinessUseCase;
import app.util.AppUtils;

import jn.Pair;
import vn.Function1;
import wn.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; if its class does not match what type expects, the click throws a
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int viewType;
        switch (this.type) {
            case 0: {
                ChooseGenderFragment chooseGenderFragment = (ChooseGenderFragment) this.target;
                viewType = ChooseGenderFragment.REQUEST_CODE;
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
                // The selection is cleared first; then the fifth and sixth buttons are hidden and
                // FEMALE is handed to the gender live data.
                chooseGenderFragment.resetSelection();

                ButtonBarBindingBase binding = chooseGenderFragment.binding;
                if (binding == null) {
                    // These calls throw when binding is unset, so each access that follows runs
                    // only with a bound view.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.sixthButton.setVisibility(View.GONE);
                ButtonBarBindingBase binding2 = chooseGenderFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.fifthButton.setVisibility(View.GONE);
                chooseGenderFragment.getViewModel().genderLiveData.l(UserModel.Gender.FEMALE);

                return;
            }
            case 1: {
                ShowUsersThatAreInterestedForGenderFragment showUsersThatAreInterestedForGenderFragment = (ShowUsersThatAreInterestedForGenderFragment) this.target;
                viewType = ShowUsersThatAreInterestedForGenderFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(showUsersThatAreInterestedForGenderFragment, "showUsersThatAreInterestedForGenderFragment");
                Vibrator vibrator2 = (Vibrator) showUsersThatAreInterestedForGenderFragment.vibratorLazy.getValue();
                Intrinsics.checkNotNullParameter(vibrator2, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator2.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else {
                    vibrator2.vibrate(60);
                }
                // Unlike case 0, no buttons are reset or hidden here; only FEMALE is handed to the
                // interested-gender live data.
                showUsersThatAreInterestedForGenderFragment.getViewModel().interestedGenderLiveData.l(UserModel.Gender.FEMALE);
                return;
            }

            case 2: {
                CropImageDialogFragment cropImageDialogFragment = (CropImageDialogFragment) this.target;
                viewType = CropImageDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropImageDialogFragment, "cropImageDialogFragment");
                CropImageBinding cropImageBinding = cropImageDialogFragment.binding;
                if (cropImageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The bottom padding is read before resetCropImageView and then applied to all
                // four sides, so a bottom padding of 24 px becomes 24 px on every edge of the
                // reset view.
                int paddingBottom = cropImageBinding.cropView.getCropImageView().getPaddingBottom();
                CropImageBinding binding3 = cropImageDialogFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding3.cropView.resetCropImageView();
                CropImageBinding binding4 = cropImageDialogFragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding4.cropView.getCropImageView().setPadding(paddingBottom, paddingBottom, paddingBottom, paddingBottom);
                cropImageDialogFragment.setupCropView();
                CropImageBinding binding5 = cropImageDialogFragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The crop image view is fetched again after the reset and setupCropView. The
                // cached bitmap is put on it only when one exists; otherwise nothing is set.
                TransformImageView cropImageView = binding5.cropView.getCropImageView();
                Bitmap bitmap = cropImageDialogFragment.cropBitmap;
                if (bitmap != null) {
                    cropImageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            }

            case 3: {
                Function1 function1 = (Function1) this.target;
                viewType = PlaceholderViewHolder.PLACEHOLDER_TYPE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The clicked view is passed straight to the wrapped function.
                function1.invoke(view);
                return;
            }

            case 4: {
                StoriesFragment storiesFragment = (StoriesFragment) this.target;
                viewType = StoriesFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(storiesFragment, "storiesFragment");
                // ShowLikesSheetAction is dispatched against the current story, with
                // NativeAdViewIgnorer passed as the second argument.
                storiesFragment.dispatchCurrentStory(new ShowLikesSheetAction(storiesFragment), NativeAdViewIgnorer.INSTANCE);
                return;
            }

            case 5: {
                BoostMessageBottomSheet boostMessageBottomSheet = (BoostMessageBottomSheet) this.target;
                viewType = BoostMessageBottomSheet.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(boostMessageBottomSheet, "boostMessageBottomSheet");
                BoostResponseModel boostResult = boostMessageBottomSheet.getViewModel().boostResultLiveData.d();
                Integer count;
                int intValue;
                // A missing boost result, or a result whose count is null, counts as 0 boosts.
                if (boostResult != null && (count = boostResult.getCount()) != null) {
                    intValue = count;
                } else {
                    intValue = 0;
                }
                // With at least one boost, the progress bar is made visible and a chat of type
                // BOOST for userId is handed to initChatUseCase with InitChatObserver as its
                // observer. A null userId ends the click with nothing done.
                if (intValue > 0) {
                    String userId = boostMessageBottomSheet.userId;
                    if (userId != null) {
                        ProgressBar progressBar = (ProgressBar) boostMessageBottomSheet.findCachedView(R.id.progress_api);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_api");
                        progressBar.setVisibility(View.VISIBLE);
                        BoostViewModel viewModel = boostMessageBottomSheet.getViewModel();
                        InitChatType initChatType = InitChatType.BOOST;
                        Intrinsics.checkNotNullParameter(initChatType, "initChatType");
                        viewModel.initChatUseCase.execute(new InitChatUseCase.InitChatParams(userId, initChatType.name()), new InitChatObserver(viewModel));
                        return;
                    }
                    return;
                }
                // A count of zero or less, including a missing result, opens BoostActivity with no
                // extras instead.
                FragmentActivity activity = boostMessageBottomSheet.requireActivity();
                AppUtils.startActivityWithExtras(activity, BoostActivity.class, new Pair[0]);
                return;
            }

            default: {
                VenueDetailActivity venueDetailActivity = (VenueDetailActivity) this.target;
                viewType = VenueDetailActivity.LIKE_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(venueDetailActivity, "venueDetailActivity");
                ImageButton imageButton = (ImageButton) venueDetailActivity.findCachedView(R.id.favorite);
                Intrinsics.checkNotNullExpressionValue(imageButton, "favorite");
                BusinessModel value = venueDetailActivity.getViewModel().businessLive.d();
                // The icon follows the like flag of the business read from businessLive before any
                // request: true shows the favorite-true drawable, and false or null shows the
                // favorite-false one.
                imageButton.setImageResource(Intrinsics.areEqual(value != null ? value.getLike() : null, (Object) true) ? R.drawable.ic_venue_favorite_true : R.drawable.ic_venue_favorite_false);
                BusinessViewModel viewModel = venueDetailActivity.getViewModel();
                BusinessModel business = viewModel.businessLive.d();
                if (business != null) {
                    Boolean like = business.getLike();
                    // The request asks for the opposite of the like flag, with null read as false,
                    // so a null like sends true and a true like sends false. Nothing is sent when
                    // businessLive yields no business.
                    LikeBusinessUseCase.LikeParams params = new LikeBusinessUseCase.LikeParams(business.getId(),
                            !(like != null ? like.booleanValue() : false));
                    ChangeFavoriteHandler handler = new ChangeFavoriteHandler(viewModel);
                    viewModel.likeBusinessUseCase.execute(params, handler);
                }
                return;
            }
        }
    }
}
