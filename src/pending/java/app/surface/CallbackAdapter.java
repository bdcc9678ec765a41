/*
 * Adapts one stored object to several callback interfaces, and each callback casts it to the type
 * that callback needs. onActivityResult handles a PermissionsFragment's permission results, and
 * attachCompleter stores a completer on a SettableSurface. onBitmapLoad hands a loaded bitmap to a
 * CropImageDialogFragment and hides its progress view. then wraps a SignInResult in a completed
 * Task. An instance works only for the callback whose type it was built with.
 */
package app.surface;

import adapters.FutureAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import arrays.ArrayLookup;

import auth.flow.SignInResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.yalantis.ucrop.view.TransformImageView;

import app.crop.CropImageDialogFragment;

import app.databinding.CropImageBinding;

import java.util.Map;

import permissions.CloseDialogListener;
import permissions.OpenSettingsListener;

import prefs.PreferenceStore;

import runtime.Intrinsics;

import sk.bradedor.btrfly.ui.sylevik.fragments.PermissionsFragment;
import sk.simpleoffice.btrfly.app.R;

public final class CallbackAdapter implements FutureAdapter.FrameWaiter, Continuation, com.google.android.exoplayer2.source.rtsp.b_2.a_2, TransformImageView.OnBitmapLoadedCallback, ActivityResultCallback {

    /**
     * Cast in each callback to PermissionsFragment, SettableSurface, CropImageDialogFragment or
     * SignInResult; any other type throws ClassCastException there.
     */
    public final Object a;

    public CallbackAdapter(Object obj) {
        this.a = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int permissionsInit = PermissionsFragment.REQUEST_CODE;
        PermissionsFragment permissionsFragment = (PermissionsFragment) this.a;
        // Maps each permission name to whether it was granted.
        Map<String, Boolean> map = (Map) obj;
        Intrinsics.checkNotNullParameter(permissionsFragment, "permissionsFragment");
        boolean allGranted = true;
        for (Map.Entry entry: map.entrySet()) {
            // A key counts as a failure only if ArrayLookup.contains finds it in the referenced
            // array and its value is false; all other entries are ignored.
            if (ArrayLookup.contains(entry.getKey(), com.bumptech.glide.manager.f_2.B) && !((Boolean) entry.getValue()).booleanValue()) {
                // For a denied camera permission whose rationale can still be shown, the key is
                // stored as true in the preference store.
                if (Intrinsics.areEqual(entry.getKey(), "android.permission.CAMERA") && permissionsFragment.shouldShowRequestPermissionRationale((String) entry.getKey())) {
                    Context requireContext = permissionsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    String key = (String) entry.getKey();
                    Intrinsics.checkNotNullParameter(key, "permission");
                    SharedPreferences.Editor editor = PreferenceStore.get(requireContext).edit();
                    editor.putBoolean(key, true);
                    editor.apply();
                }
                // One failing entry marks the whole result as failed.
                allGranted = false;
            }
        }
        // An empty map leaves allGranted true but skips both branches, so nothing happens.
        if (allGranted && !map.isEmpty()) {
            permissionsFragment.clearCache();
        }
        if (!allGranted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(permissionsFragment.requireContext());
            // The negative button goes to OpenSettingsListener and the positive OK button to
            // CloseDialogListener, both bound to the fragment.
            builder.setTitle(permissionsFragment.getString(R.string.permission_denied)).setMessage(permissionsFragment.getString(R.string.permission_never_askagain)).setNegativeButton(R.string.go_to_settings, new OpenSettingsListener(permissionsFragment)).setPositiveButton(android.R.string.ok, new CloseDialogListener(permissionsFragment)).create().show();
        }
    }

    @Override
    public final Object attachCompleter(FutureAdapter.FrameResult n) {
        SurfaceLink.SettableSurface settableSurface = (SurfaceLink.SettableSurface) this.a;
        // Stores the completer on the surface so it can be completed later.
        settableSurface.completer = n;
        return "SettableFuture hashCode: " + settableSurface.hashCode();
    }

    @Override
    public final void onBitmapLoad(Bitmap bitmap) {
        CropImageDialogFragment cropImageDialogFragment = (CropImageDialogFragment) this.a;
        int cropInit = CropImageDialogFragment.defaultValue;
        Intrinsics.checkNotNullParameter(cropImageDialogFragment, "cropImageDialogFragment");
        CropImageBinding cropImageBinding = cropImageDialogFragment.binding;
        View view = null;
        // An unset binding throws before the bitmap is stored.
        if (cropImageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // The progress view is set to INVISIBLE, the bitmap is stored, and then the view is
            // set to GONE, so GONE is its final state.
            cropImageBinding.progress.setVisibility(4);
            cropImageDialogFragment.cropBitmap = bitmap;
            CropImageBinding cropImageBinding2 = cropImageDialogFragment.binding;
            if (cropImageBinding2 != null) {
                view = cropImageBinding2.progress;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.checkNotNullExpressionValue(view, "binding.progress");
        view.setVisibility(8);
    }

    @Override
    public final Object then(Task task) {
        // Ignores the task's outcome and returns an already completed Task holding the stored
        // SignInResult.
        return Tasks.forResult((SignInResult) this.a);
    }
}
