/*
 * Finishes the control's pending completer when a capture request's tag carries that completer's
 * hash under the key Camera2CameraControl. Camera2Control.getCaptureRequestOptions stores the same
 * value in the options.
 */
package camera.control;

import android.hardware.camera2.TotalCaptureResult;

import app.core2.l2_2;

import app.camera.t_2;

/**
 * Completes the pending completer of {@link Camera2Control} once a capture result carries its tag.
 */
public final class CaptureResultListener implements t_2.c_2 {
    public final Camera2Control control;

    public CaptureResultListener(Camera2Control camera2Control) {
        control = camera2Control;
    }

    @Override
    public final boolean a(TotalCaptureResult totalCaptureResult) {
        f1.b_2.a_2<Void> frameResult = null;
        if (control.pendingCompleter != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof l2_2) {
                Integer num = (Integer) ((l2_2) tag).a("Camera2CameraControl");
                if (num != null) {
                    // For example, completer hash 12345 and tag value 12345 match. A result from
                    // an older request tagged 999 is skipped, and the completer stays pending.
                    if (num.equals(Integer.valueOf(control.pendingCompleter.hashCode()))) {
                        frameResult = control.pendingCompleter;
                        control.pendingCompleter = null;
                    }
                }
            }
        }
        // The field is cleared before b(null) runs, so this listener completes a given completer
        // once.
        if (frameResult != null) {
            frameResult.b(null);
        }
        return false;
    }
}
