/*
 * Builds a camera provider from a context, thread settings and a camera selection for the camera
 * backend's creator hook, and lets any init failure pass straight to the caller.
 */
package app.camera.factory;

import android.content.Context;

import app.camera.CameraProvider;
import app.camera.core.CameraSelection;
import app.camera.core.InitException;
import app.camera.impl.CameraBackend;
import app.camera.impl.ThreadSettings;

public final class CameraProviderFactory implements CameraBackend.Creator
{
    @Override
    public final CameraProvider create(final Context context, final ThreadSettings threadSettings, final CameraSelection selection) throws InitException {
        return new CameraProvider(context, threadSettings, selection);
    }
}
