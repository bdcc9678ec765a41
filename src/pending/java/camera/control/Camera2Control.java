package camera.control;

import app.core2.s1_2;

import java.util.concurrent.Executor;

import app.camera.p_2;
import app.camera.t_2;

import y.l_2;

/**
 * Keeps the capture request options and the completer waiting for them, and hands updates to the
 * camera control only while this instance is active.
 */
public final class Camera2Control {

    /**
     * Held only while getCaptureRequestOptions reads the options and the completer.
     */
    public final Object lock = new Object();
    // The camera control that receives the updates.
    public final t_2 camera;

    // The executor on which option updates run.
    public final Executor executor;

    // The listener to fill the completer when complete.
    public final CaptureResultListener captureListener;

    /**
     * At most one completer waits at a time; replacing it fails the previous one, and going
     * inactive fails the current one.
     */
    public f1.b_2.a_2<Void> pendingCompleter;

    // Whether the instance is active.
    public boolean active = false;

    // Whether there is pending update.
    public boolean pendingUpdate = false;

    public q.a_2.a_3 options = new q.a_2.a_3();

    public Camera2Control(t_2 camera, f0.g executor) {
        captureListener = new CaptureResultListener(this);
        this.camera = camera;
        this.executor = executor;
    }

    public final void replaceCompleter(f1.b_2.a_2<Void> completer) {
        pendingUpdate = true; // Assume it will update the CaptureRequest.

        f1.b_2.a_2<Void> previousCompleter = pendingCompleter;
        if (previousCompleter == null) {
            previousCompleter = null;
        }

        pendingCompleter = completer;
        // While inactive pendingUpdate stays true, and ActiveStateUpdater sends the update once
        // the control becomes active.
        if (active) {
            t_2 cameraControl = camera;
            p_2 task = new p_2(cameraControl, 0);
            cameraControl.c.execute(task);
            pendingUpdate = false;
        }

        // Failed only after the new completer is in place, so a superseded request never stays
        // waiting.
        if (previousCompleter != null) {
            previousCompleter.c(
                    new l_2("Camera2CameraControl was updated with new options.", 0));
        }
    }

    public final q.a_2 getCaptureRequestOptions() {
        synchronized (lock) {
            if (pendingCompleter != null) {
                // Stamps the current completer's hashCode into the options so
                // CaptureResultListener can match a capture result to it.
                options.a.S(q.a_2.L, pendingCompleter.hashCode());
            }
            q.a_2.a_3 current = options;
            return new q.a_2(s1_2.O(current.a));
        }
    }
}
