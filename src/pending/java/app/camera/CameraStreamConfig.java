/*
 * Holds the state of one camera stream and fills two capability flags from the camera's
 * characteristics and the device quirk list when it is constructed. It also creates its own task
 * executor backed by a new thread pool. The session, image and writer fields start unset, and both
 * start and stop flags start false.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

import androidx.camera.core.d_2$a;

public final class CameraStreamConfig
{
    public final info.CameraInfoSource characteristics;
    public final concurrent.TaskExecutor executor;
    public capture.CaptureSession captureSession;
    public boolean isStarted;
    public boolean isStopped;
    public androidx.camera.core.e_2 imageProxy;
    public boolean supportsRaw;
    public boolean hasQuirk;
    public ImageWriter imageWriter;
    public d_2$a imageCallback;

    public CameraStreamConfig(info.CameraInfoSource characteristics)
    {
        this.isStarted = false;
        this.isStopped = false;
        this.supportsRaw = false;
        this.hasQuirk = false;

        this.characteristics = characteristics;

        // A null capabilities array leaves supportsRaw false; otherwise the loop stops at the
        // first entry equal to 4.
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean supportsRawFound = false;
        if (capabilities != null)
        {
            for (int capability : capabilities)
            {
                if (capability == 4)
                {
                    supportsRawFound = true;
                    break;
                }
            }
        }

        this.supportsRaw = supportsRawFound;
        // True whenever the quirk lookup returns a non-null entry for DeviceQuirk.
        this.hasQuirk = quirks.QuirkFinder.get(quirks.DeviceQuirk.class) != null;

        capture.ThreadPool asyncRunner = new capture.ThreadPool();
        this.executor = new concurrent.TaskExecutor(asyncRunner);
    }
}
