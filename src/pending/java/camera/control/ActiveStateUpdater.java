package camera.control;

import app.camera.p_2;
import app.camera.t_2;

import y.l_2;

/**
 * Applies a new active state to {@link Camera2Control}: a pending update is sent once the control
 * becomes active, and the pending completer fails once it becomes inactive.
 */
public final class ActiveStateUpdater implements Runnable {
    public final boolean enabled;
    public final Camera2Control control;

    public ActiveStateUpdater(Camera2Control control, boolean enabled) {
        this.control = control;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Camera2Control camera2Control = control;
        boolean isActive = camera2Control.active;
        boolean isEnabled = this.enabled;
        // Only a change of state acts, so repeating the current state never resends an update or
        // fails a completer twice.
        if (isActive != isEnabled) {
            camera2Control.active = isEnabled;
            if (isEnabled) {
                if (camera2Control.pendingUpdate) {
                    t_2 cameraControl = camera2Control.camera;
                    cameraControl.c.execute(new p_2(cameraControl, 0));
                    // Cleared after the hand-off so the same update is not sent again on the next
                    // activation.
                    camera2Control.pendingUpdate = false;
                }
            } else if (camera2Control.pendingCompleter != null) {
                // Failed and dropped, so a later tagged capture result finds no completer to
                // complete.
                camera2Control.pendingCompleter.c(new l_2(
                        "The camera control has became inactive.", 0));
                camera2Control.pendingCompleter = null;
            }
        }
    }
}
