/*
 * Session error listener that rebuilds the stream-sharing pipeline for one camera. When run, it
 * first clears the owner's current pipeline. If the stored camera key still names the owner's
 * current camera, it creates a new pipeline from the stored config and options, installs the
 * resulting session config, and then notifies a reset. A stale key therefore only tears down the
 * pipeline and does not rebuild it.
 */
package app.camera.streamsharing;

import app.core2.Config;
import app.core2.SessionConfig;
import app.core2.SessionOptions;

public final class CaptureAction implements SessionConfig.ErrorListener {

    public final StreamSharing owner;
    public final String key;
    public final Config config;
    public final SessionOptions settings;


    public CaptureAction(StreamSharing streamSharing, String str, Config config, SessionOptions sessionOptions) {
        this.owner = streamSharing;
        this.key = str;
        this.config = config;
        this.settings = sessionOptions;
    }


    @Override
    public final void run() {

        StreamSharing sharing = this.owner;

        // The clear comes first, so the old pipeline is released even when no rebuild follows.
        sharing.clearPipeline();

        String cameraId = this.key;

        // This guards against errors arriving after the camera has changed, which would otherwise
        // rebuild for the wrong camera.
        if (sharing.isCurrentCamera(cameraId)) {

            Config config = this.config;

            SessionOptions options = this.settings;

            SessionConfig sessionConfig = sharing.createPipeline(cameraId, config, options);

            sharing.updateSessionConfig(sessionConfig);

            // The reset is announced only after the new session config is in place.
            sharing.notifyReset();
        }
    }
}
