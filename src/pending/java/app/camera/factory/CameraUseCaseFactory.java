/*
 * Builds a camera use case for the use-case backend's creator hook and passes the context, object
 * and set through unchanged.
 */
package app.camera.factory;

import android.content.Context;

import java.util.Set;

import app.camera.CameraUseCase;
import app.camera.core.CameraAccessFailedException;
import app.camera.core.InitException;
import app.camera.impl.UseCaseBackend;

public final class CameraUseCaseFactory implements UseCaseBackend.Creator
{
    @Override
    public final CameraUseCase create(final Context context, final Object o, final Set set) throws InitException {
        try {
            return new CameraUseCase(context, o, set);
        }
        catch (final CameraAccessFailedException e) {
            // Camera access failures are rewrapped, so callers only handle the declared
            // InitException.
            throw new InitException(e);
        }
    }
}
