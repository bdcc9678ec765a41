/*
 * Dispatches a click by the stored kind to one of four actions, casting the target to the type
 * that kind needs: kind 0 vibrates and shows the photo picker dialog for the sign-up photos
 * fragment, 1 dismisses a Dialog, 2 passes the clicked view to a Function1, and any other kind
 * finishes the activity hosting a stories fragment.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.photopick.PickPhotoDialogFragment;

import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;

import app.story.StoriesFragment;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final SetMorePhotosFragment setMorePhotosFragment = (SetMorePhotosFragment) target;
                Vibrator vibrator = (Vibrator) setMorePhotosFragment.vibrator.getValue();
                // The predefined click effect needs API 29; earlier releases fall back to a plain
                // 60 ms vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                final PickPhotoDialogFragment pickPhotoDialogFragment = new PickPhotoDialogFragment();
                // The picker is added to the activity's fragment manager, not the fragment's child
                // manager, under a fixed tag.
                pickPhotoDialogFragment.show(setMorePhotosFragment.requireActivity().getSupportFragmentManager(),
                        "PickPhotoDialogFragmentTAG");
                return;
            case 1:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            case 2:
                Function1 block = (Function1) target;
                // The block receives the clicked view; its return value is ignored.
                block.invoke(view);
                return;
            default:
                final StoriesFragment storiesFragment = (StoriesFragment) target;
                storiesFragment.requireActivity().finish();

        }
    }
}
