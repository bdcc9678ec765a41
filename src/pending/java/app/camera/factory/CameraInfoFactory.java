/*
 * Creates camera info objects from a context for the info backend's creator hook.
 */
package app.camera.factory;

import android.content.Context;

import app.camera.CameraInfo;
import app.camera.impl.InfoBackend;

public final class CameraInfoFactory implements InfoBackend.Creator
{
    @Override
    public final CameraInfo create(final Context context) {
        return new CameraInfo(context);
    }
}
