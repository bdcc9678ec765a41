/*
 * Capture listener that fans one capture result out to every capture listener of every use case
 * held by the virtual camera.
 */
package app.camera.streamsharing;

import app.core2.CaptureListener;
import app.core2.CaptureResult;
import app.core2.SessionConfig;
import usecase.UseCase;

public final class StreamSharingListener extends CaptureListener {

    public final VirtualCameraImpl manager;


    public StreamSharingListener(VirtualCameraImpl virtualCameraImpl) {
        this.manager = virtualCameraImpl;
    }


    @Override
    public final void onCaptureCompleted(CaptureResult captureResult) {

        for (UseCase useCase : this.manager.cameras) {

            SessionConfig sessionConfig = useCase.sessionConfig;

            for (CaptureListener captureListener : sessionConfig.captureConfig.captureListeners) {
                // Each forwarded event carries the use case's capture-config tag and -1L as its
                // third argument, and a new event is created for every listener.
                captureListener.onCaptureCompleted(new CaptureEvent(captureResult, sessionConfig.captureConfig.tag, -1L));
            }
        }
    }
}
