/*
 * Holds a camera2 session capture callback inside a CameraX capture callback subclass, exposed as
 * a public final field; a null callback throws NullPointerException at construction.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.camera.core.impl.CameraCaptureCallback;

public final class CaptureCallbackBridge extends CameraCaptureCallback {

    @NonNull
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackBridge(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.captureCallback = captureCallback;
    }
}
