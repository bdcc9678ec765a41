/*
 * Serves as one click listener for several screens: kind, fixed at construction, chooses the
 * action, and the stored fragment is cast unchecked to the type that action needs. The actions
 * cover a confirm dialog, moving sign-up from interests to the birthday step, clearing the
 * Instagram user name on the profile, opening the subscriptions screen from settings or from an
 * upgrade dialog, and taking a photo on the camera screen. A fragment whose type does not match
 * its kind throws ClassCastException on click.
 */
package app.ui.clicks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.UpgradeDialog;
import app.sylevik.PhotoCaptureCallback2;
import app.camera.ActionRunnable;
import app.databinding.PreviewBinding;
import app.util.AppUtils;

import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;

import tuple.Pair;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.PickInterestsFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import runtime.Intrinsics;

import capture.PhotoCapture;

public final class FragmentClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Must match kind: ConfirmDialog, PickInterestsFragment, MyProfileFragment, SettingsFragment
     * or UpgradeDialog for kinds 0 to 4, and CameraFragment for any higher kind.
     */
    public final Fragment fragment;

    public FragmentClickHandler(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which fragment's click action runs
        int i = this.kind;
        Fragment fragment = this.fragment;
        // Becomes the mirrored flag of the capture metadata, and stays false unless the camera
        // branch finds lensFacing equal to 0.
        boolean z = false;
        switch (i) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) fragment;
                Intrinsics.f(confirmDialog, "confirmDialog");
                confirmDialog.I(false, false);
                return;
            case 1:
                int i2 = PickInterestsFragment.CLINIT;
                PickInterestsFragment pickInterestsFragment = (PickInterestsFragment) fragment;
                Intrinsics.f(pickInterestsFragment, "pickInterestsFragment");
                // The sign-up step is set to BIRTHDAY before navigating, so the view model already
                // holds the new step when navigation to the date entry screen starts.
                pickInterestsFragment.getViewModel().setStep(SignUpSteps.BIRTHDAY);
                NavigationHelper.navigate(FragmentNavigationKt.findNavController(pickInterestsFragment), R.id.action_pickInterestsFragment_to_enterDateFragment);
                return;
            case 2:
                int i4 = MyProfileFragment.CLINIT;
                MyProfileFragment myProfileFragment = (MyProfileFragment) fragment;
                // Next the Instagram field is emptied, and its close button is set to visibility
                // 4, View.INVISIBLE, which hides the button but keeps its layout space.
                Intrinsics.f(myProfileFragment, "myProfileFragment");
                ((EditText) myProfileFragment.findCachedViewById(R.id.instagramUserName)).setText("");
                ((EditText) myProfileFragment.findCachedViewById(R.id.instagramUserName)).getText().clear();
                ((ImageButton) myProfileFragment.findCachedViewById(R.id.closeInstagram)).setVisibility(4);
                return;
            case 3:
                int i5 = SettingsFragment.CLINIT;
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                Intrinsics.f(settingsFragment, "settingsFragment");
                // An empty array means the subscriptions screen starts with no extras.
                Pair[] pairArr = new Pair[0];
                FragmentActivity activity = settingsFragment.requireActivity();
                Intrinsics.b(activity, "requireActivity()");
                AppUtils.startActivityWithExtras(activity, SubscriptionsActivity.class, pairArr);
                return;
            case 4:
                int i6 = UpgradeDialog.CLINIT;
                UpgradeDialog upgradeDialog = (UpgradeDialog) fragment;
                Intrinsics.f(upgradeDialog, "upgradeDialog");
                // This is the same launch as the settings branch, again with no extras.
                Pair[] pairArr2 = new Pair[0];
                FragmentActivity activity2 = upgradeDialog.requireActivity();
                Intrinsics.b(activity2, "requireActivity()");
                AppUtils.startActivityWithExtras(activity2, SubscriptionsActivity.class, pairArr2);
                upgradeDialog.G();
                return;
            default:
                int i7 = CameraFragment.CLINIT;
                CameraFragment cameraFragment = (CameraFragment) fragment;
                Intrinsics.f(cameraFragment, "cameraFragment");
                PhotoCapture photoCapture = cameraFragment.photoCapture;
                // Without a capture object the click does nothing. With one, a missing output
                // directory or executor ends the click with a throw before any picture is
                // requested.
                if (photoCapture != null) {
                    File file = cameraFragment.outputDirectory;
                    if (file == null) {
                        Intrinsics.m("outputDirectory");
                        throw null;
                    }
                    // Each click creates a new .jpg file in the output directory, and the same
                    // file goes to both the output options and the callback, so the callback
                    // receives the file the capture writes to.
                    File photoFile = CameraFragment.OutputFiles.create(file, ".jpg");
                    PhotoCapture.CaptureMetadata metadata = new PhotoCapture.CaptureMetadata();
                    if (cameraFragment.lensFacing == 0) {
                        z = true;
                    }
                    metadata.mirrored = z;
                    PhotoCapture.OutputOptions options = new PhotoCapture.OutputOptions(photoFile, metadata);
                    ExecutorService executorService = cameraFragment.cameraExecutor;
                    if (executorService == null) {
                        Intrinsics.m("cameraExecutor");
                        throw null;
                    }
                    photoCapture.takePicture(options, executorService, new PhotoCaptureCallback2(photoFile, cameraFragment));
                    PreviewBinding previewBinding = cameraFragment.binding;
                    Intrinsics.checkNotNull(previewBinding);
                    // The runnable is posted to run 100 ms after the capture is requested, without
                    // waiting for the capture callback.
                    previewBinding.root.postDelayed(new ActionRunnable(cameraFragment, 4), 100L);
                    return;
                }
                return;
        }
    }
}
