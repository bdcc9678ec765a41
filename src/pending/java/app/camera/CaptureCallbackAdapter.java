/*
 * Turns camera2 capture callbacks into CaptureListener events. A completed capture becomes a
 * CaptureResultEvent that carries the request's TagBundle and the total result. A failed capture
 * becomes an empty CaptureFailureEvent. Each override calls the base method first and then
 * forwards to the listener fixed at construction.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.core2.CaptureFailureEvent;
import app.core2.CaptureListener;
import app.core2.TagBundle;
import preconditions.Checks;

public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {

    @NonNull public final CaptureListener captureCallback;

    public CaptureCallbackAdapter(@NonNull CaptureListener captureCallback) {
        // Null is rejected here, so the callbacks below never need to null-check the listener.
        Objects.requireNonNull(captureCallback, "cameraCaptureCallback is null");
        this.captureCallback = captureCallback;
    }

    @Override
    public final void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest captureRequest,
            TotalCaptureResult captureResult) {
        super.onCaptureCompleted(session, captureRequest, captureResult);
        Object requestTag = captureRequest.getTag();
        TagBundle tagBundle;
        if (requestTag != null) {
            // A non-null tag must be a TagBundle. A tag of any other type is rejected by this
            // check before the cast is reached.
            Checks.checkArgument(
                    requestTag instanceof TagBundle,
                    "The tagBundle object from the CaptureResult is not a TagBundle object.");
            tagBundle = (TagBundle) requestTag;
        } else {
            // If the capture request doesn't contain TagBundle, use the shared empty instance.
            tagBundle = TagBundle.EMPTY;
        }

        CaptureResultEvent captureResultEvent =
                new CaptureResultEvent(tagBundle, captureResult);
        captureCallback.onCaptureCompleted(captureResultEvent);
    }

    @Override
    public final void onCaptureFailed(
            CameraCaptureSession session,
            CaptureRequest request,
            CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        // The event carries nothing from the session, the request or the CaptureFailure.
        CaptureFailureEvent captureFailureEvent = new CaptureFailureEvent();
        captureCallback.onCaptureFailed(captureFailureEvent);
    }
}
