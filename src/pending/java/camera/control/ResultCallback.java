/*
 * Dispatches activity results and completer callbacks by a type code fixed at construction. The
 * two interfaces read the type separately. b treats 2 as a place-search result and every other
 * type as a camera capture result. f treats 0 as a capture-options update and every other type as
 * an audio source release. The constructor takes the target first and the type second, the reverse
 * of the order the runnables use.
 */
package camera.control;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import app.image.UiExtensionsKt;

import app.viewmodel.CameraViewModel;

import app.photopick.PickPhotoDialogFragment;

import app.dashboard.FilterBottomSheet;

import audio.stream.l_2;

import sk.simpleoffice.btrfly.app.R;

import wn.k_2;

public final class ResultCallback implements f1.b_2.c_2, androidx.activity.result.b_2 {
    public final int type;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void b(Object obj) {
        String message;
        int i = this.type;
        Object target = this.target;
        switch (i) {
            default:
                PickPhotoDialogFragment fragment = (PickPhotoDialogFragment) target;
                Boolean success = (Boolean) obj;
                int fragmentValue = PickPhotoDialogFragment.DEFAULT_VALUE;
                k_2.f(fragment, "fragment");
                k_2.e(success, "success");
                // Both outcomes call I(false, false). On success, a camera image Uri from the view
                // model is posted to tempImageUriEvents first.
                if (success.booleanValue()) {
                    Uri uri = fragment.getViewModel().createCameraImageUri();
                    CameraViewModel viewModel = fragment.getViewModel();
                    viewModel.tempImageUriEvents.l(uri);
                    fragment.I(false, false);
                } else {
                    fragment.I(false, false);
                }
                return;
            case 2:
                FilterBottomSheet sheet = (FilterBottomSheet) target;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                int sheetValue = FilterBottomSheet.DEFAULT_VALUE;
                k_2.f(sheet, "sheet");
                k_2.f(result, "result");
                Intent data = result.b;
                int resultCode = result.a;
                // Any code other than Activity.RESULT_OK (-1) leaves the sheet unchanged. Code 2
                // with data only prints the status read from the intent.
                if (resultCode != -1) {
                    if (resultCode == 2 && data != null) {
                        message = Autocomplete.getStatusFromIntent(data).c;
                        System.out.print(message);
                        return;
                    }
                    return;
                }
                if (data != null) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    k_2.e(place, "place");
                    System.out.print(place);
                    LatLng latLng = place.getLatLng();
                    // A place without coordinates is ignored, so latitude, longitude and the
                    // location field keep their old values.
                    if (latLng == null) {
                        return;
                    }
                    sheet.selectedLatitude = latLng.a;
                    sheet.selectedLongitude = latLng.b;
                    EditText editText = (EditText) sheet.findCachedView(R.id.locationEt);
                    String name = place.getName();
                    // A place without a name clears the location field instead of failing.
                    if (name == null) {
                        name = "";
                    }
                    editText.setText(UiExtensionsKt.toEditable(name));
                    return;
                }
                return;
        }
    }

    @Override
    public final Object f(f1.b_2.a_2 completer) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            // Type 0 queues TaskRunnable type 0 on the control's executor, where the completer is
            // passed to replaceCompleter, and returns a label string right away.
            case 0:
                Camera2Control control = (Camera2Control) target;
                control.executor.execute(new TaskRunnable(0, control, completer));
                return "addCaptureRequestOptions";
            // Every other type queues s0.h_2 with the completer on the audio source's executor.
            default:
                l_2 audioSource = (l_2) target;
                audioSource.a.execute(new s0.h_2(0, audioSource, completer));
                return "AudioSource-release";
        }
    }
}
