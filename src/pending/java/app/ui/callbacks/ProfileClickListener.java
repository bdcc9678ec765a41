/*
 * Routes a click from one of five fragments, picked by kind. Kind 0 gives a haptic tick and moves
 * the bio generator on, and kind 1 opens Places autocomplete. Kind 2 drops profile edits, kind 3
 * starts the camera or asks for its permission, and any other value dismisses the social media
 * sheet. host is cast to the fragment that the kind names, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;

import checks.NullChecks;
import compat.ColorHelper;
import app.dashboard.FilterBottomSheet;
import app.ui.dialogs.SocialMediaBottomSheet;
import photopick.DismissClickListener;
import photopick.OpenSettingsListener;
import app.photopick.PickPhotoDialogFragment;
import preferences.PreferenceHelper;
import app.util.AppUtils;

import sk.bradedor.btrfly.domain.models.PhotoModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

/**
 * 建立 ProfileClickListener：以 kind 區分觸發來源。
 */
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Branch selector; any value below 0 or above 3 lands in the SocialMediaBottomSheet branch.
     */
    public final int kind;
    public final Fragment host;

    /**
     * host is held as a Fragment and downcast in each branch. kind is final, so one instance
     * always takes the same branch.
     */
    public ProfileClickListener(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ── BioGeneratorBonusFragment ──
                BioGeneratorBonusFragment fragment = (BioGeneratorBonusFragment) host;
                int requestCode = BioGeneratorBonusFragment.REQUEST_CODE;
                Vibrator vibrator = (Vibrator) fragment.vibrator.getValue();
                // This is the same tick as the other bio generator buttons: a predefined effect on
                // API 29 and later, and a 60 ms vibration before that.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                fragment.onNextClicked();
                break;
            }
            case 1: {
                // ── FilterBottomSheet ──
                FilterBottomSheet sheet = (FilterBottomSheet) host;
                int defaultValue = FilterBottomSheet.DEFAULT_VALUE;
                // The overlay autocomplete asks for the ID, NAME, LAT_LNG and TYPES of the chosen
                // place. The result comes back through the sheet's resultLauncher rather than
                // here.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY,
                        AppUtils.listOfValues(new Place.Field[]{
                                Place.Field.ID, Place.Field.NAME,
                                Place.Field.LAT_LNG, Place.Field.TYPES
                        })
                ).build(sheet.requireContext());
                sheet.resultLauncher.launch(intent);
                break;
            }
            case 2: {
                // ── MyProfileFragment ──
                MyProfileFragment fragment = (MyProfileFragment) host;
                int requestCode = MyProfileFragment.REQUEST_CODE;
                // Photos that still hold an original uncropped URI are collected first. Then each
                // one with an upload id has that upload removed through the view model.
                Iterable<PhotoModel> iterable = (Iterable<PhotoModel>) fragment.photos.getItems();
                ArrayList<PhotoModel> arrayList = new ArrayList<>();
                for (PhotoModel photo : iterable) {
                    if (photo.getOriginalUncroppedUri() != null) {
                        arrayList.add(photo);
                    }
                }
                for (PhotoModel photo : arrayList) {
                    String uploadId = photo.getUploadId();
                    if (uploadId != null) {
                        fragment.getViewModel().removeUpload(uploadId);
                    }
                }
                ((EditText) fragment._$_findCachedViewById(R.id.bio)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.facebookUserName)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.tiktokUserName)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.instagramUserName)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.snapChatUserName)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.twitterUserName)).clearFocus();
                ((EditText) fragment._$_findCachedViewById(R.id.onlyfansUserName)).clearFocus();
                // Focus is cleared from the bio and social name fields above. Next, editedUser is
                // set to null and loading is turned off. Finally the fields are bound again from
                // the stored user, which must already hold a value because checkNotNull runs
                // before bindUser.
                fragment.getViewModel().editedUser.setValue(null);
                fragment.setLoading(false);
                UserModel user = fragment.getViewModel().user.getValue();
                NullChecks.checkNotNull(user);
                fragment.bindUser(user);
                break;
            }
            case 3: {
                // ── PickPhotoDialogFragment ──
                PickPhotoDialogFragment fragment = (PickPhotoDialogFragment) host;
                int defaultValue = PickPhotoDialogFragment.DEFAULT_VALUE;
                Context requireContext = fragment.requireContext();
                // cameraPermission is both the permission checked here and the key of the
                // preference flag read below.
                String permission = fragment.cameraPermission;
                // A result of 0 from hasPermission launches the camera at once, writing to the
                // view model's photo URI; any other result takes the permission path.
                if (ColorHelper.hasPermission(requireContext, permission) == 0) {
                    Uri uri = fragment.getViewModel().getPhotoUri();
                    fragment.takePictureLauncher.launch(uri);
                } else {
                    // The settings dialog appears only when the flag stored under the permission
                    // name is true and the system no longer offers a rationale. Otherwise the
                    // permission is requested again through permissionLauncher.
                    Context requireContext2 = fragment.requireContext();
                    // 權限曾被拒絕且不再顯示說明時，引導使用者前往設定
                    if (PreferenceHelper.getSharedPreferences(requireContext2).getBoolean(permission, false)
                            && !fragment.shouldShowRequestPermissionRationale(permission)) {
                        new AlertDialog.Builder(fragment.requireContext())
                                .setTitle(fragment.getString(R.string.permission_denied))
                                .setMessage(fragment.getString(R.string.permission_never_askagain))
                                .setNegativeButton(R.string.go_to_settings, new OpenSettingsListener(fragment))
                                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                                .create()
                                .show();
                    } else {
                        fragment.permissionLauncher.launch(permission);
                    }
                }
                break;
            }
            default: {
                // ── SocialMediaBottomSheet ──
                SocialMediaBottomSheet sheet = (SocialMediaBottomSheet) host;
                int style = SocialMediaBottomSheet.STYLE_NORMAL;
                // Only dismisses the sheet; no other state is changed.
                sheet.dismiss();
                break;
            }
        }
    }
}
