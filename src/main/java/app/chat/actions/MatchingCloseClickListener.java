/*
 * Runs one of five click actions, keyed by kind, each on a target of the matching type. They close
 * a MatchingSnackbar, open the EULA page from the GDPR screen, and open the full-screen gallery
 * for the chosen sign-up photos. Another shows the photo picker dialog in chat. Any other kind
 * shows a loading dialog on the user detail screen and requests the current user with a
 * TakeBoostStateHandler.
 */
package app.chat.actions;

import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.clicks.SetProfilePhotoFragmentArgs;
import app.databinding.ImagePickerBinding;
import app.photopick.PickPhotoDialogFragment;
import app.base.LiveDataUtils;
import app.util.AppUtils;
import app.viewmodel.TakeBoostStateHandler;
import app.viewmodel.UserDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sk.bradedor.btrfly.domain.models.PhotoModel;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity;

public final class MatchingCloseClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases; every other value is handled by the user detail branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target first, then kind; the target must have the type its kind casts to,
     * or onClick throws ClassCastException.
     */
    public MatchingCloseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MatchingSnackbar snackbar = (MatchingSnackbar) target;
                Intrinsics.checkNotNullParameter(snackbar, "$snack");
                snackbar.dismiss();
                return;
            case 1:
                AcceptGdprFragment fragment = (AcceptGdprFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                String url = "https://app.example/docs/eula.html";
                fragment.openUrl(url);
                return;
            case 2:
                SetProfilePhotoFragment anonymousFragment = (SetProfilePhotoFragment) target;
                Intrinsics.checkNotNullParameter(anonymousFragment, "anonymousFragment");
                ImagePickerBinding imagepickerbinding =anonymousFragment.binding;
                // The binding must already be set by the fragment, otherwise the tap throws
                // Kotlin's uninitialized-property exception.
                if (imagepickerbinding ==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The gallery opens only when the image view shows a drawable; with no photo
                // shown, the tap does nothing.
                if(imagepickerbinding.imageView.getDrawable()!=null) {
                    List<MediaCreateDomain> arrayList;
                    // When brokeAvatarRules is set, only the avatar is shown. Otherwise a mutable
                    // copy of the profile images gets the avatar inserted at index 0, so [a, b]
                    // becomes [avatar, a, b]. A null profile image list leaves arrayList null, and
                    // the gallery then receives a null "user_images" extra.
                    if (((SetProfilePhotoFragmentArgs) anonymousFragment.args.getValue()).brokeAvatarRules) {
                        arrayList = (List) AppUtils.singletonListOf(anonymousFragment.getViewModel().getAvatarView().getValue());
                    } else {
                        List<MediaCreateDomain> list = (List) anonymousFragment.getViewModel().getProfileImagesView().getValue();
                        if (list != null) {
                            arrayList = kotlin.collections.CollectionsKt.toMutableList((Collection) list);
                        } else {
                            arrayList = null;
                        }

                        // The avatar goes first, before the other profile images
                        if(arrayList!=null)
                            arrayList.add(0, (MediaCreateDomain) anonymousFragment.getViewModel().getAvatarView().getValue());
                    }


                    ArrayList itemsList = null;
                    if (arrayList != null) {
                        itemsList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        for (MediaCreateDomain next : arrayList) {
                            // Each entry becomes a PhotoModel carrying its url, id and uri; a null
                            // entry gives a PhotoModel with those three values null.
                            PhotoModel photo = new PhotoModel(null, next != null ? next.getUrl() : null, null, true, next != null ? next.getId() : null, false, next != null ? next.getUri() : null, null);
                            itemsList.add(photo);
                        }
                    }
                    Intent intent = new Intent(anonymousFragment.requireContext(), GalleryActivity.class);
                    intent.putParcelableArrayListExtra("user_images", itemsList != null ? new ArrayList(itemsList) : null);
                    // The gallery starts at index 0, which holds the avatar in both branches.
                    intent.putExtra("start_position", 0);
                    anonymousFragment.galleryLauncher.launch(intent);
                }
                return;

            case 3:
                FragmentActivity anonymousActivity = (ChatActivity) target;
                Intrinsics.checkNotNullParameter(anonymousActivity, "anonymousActivity");
                // The dialog is shown on the chat activity's fragment manager under a fixed tag.
                new PickPhotoDialogFragment().show(anonymousActivity.getSupportFragmentManager(), "PickPhotoDialogFragmentTAG");
                return;

            default:
                UserDetailFragment anonymousFragmentUserDetail = (UserDetailFragment) target;
                Intrinsics.checkNotNullParameter(anonymousFragmentUserDetail, "anonymousFragmentUserDetail");
                Vibrator vibrator = anonymousFragmentUserDetail.getVibrator();
                Intrinsics.checkNotNullExpressionValue(vibrator, "vibrator");
                // On API 29 and above a predefined effect is played; older devices fall back to a
                // 60 ms vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(1));
                } else {
                    vibrator.vibrate(60);
                }

                // The loading dialog is shown before the request. The settings repository then
                // executes a GetUserRequest and passes its result to a TakeBoostStateHandler that
                // wraps this view model.
                anonymousFragmentUserDetail.showLoadingDialog();
                UserDetailViewModel userViewModel = anonymousFragmentUserDetail.getViewModel();
                userViewModel.getClass();
                LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                TakeBoostStateHandler resultHandler = new TakeBoostStateHandler(userViewModel);
                userViewModel.getSettingsRepository().execute(getUserRequest, resultHandler);
        }
    }
}
