/*
 * Handles the end of an output surface. It closes the handle, then drops its Surface from the
 * processor's outputSurfaces map. Only when a Surface was mapped does it confirm the binding is
 * initialized and on its thread before removing that Surface. A handle with no mapping is only
 * closed.
 */
package app.surface;

import android.view.Surface;

import camera.CloseableHandle;
import util.ResultConsumer;

public final class SurfaceCloser implements ResultConsumer {

    public final SurfaceProcessor this$0;

    public final CloseableHandle val$closeable;

    public SurfaceCloser(final SurfaceProcessor this$0,
            final CloseableHandle val$closeable) {
        this.this$0 = this$0;
        this.val$closeable = val$closeable;
    }

    @Override
    public final void accept(final Object o) {
        final CloseableHandle.Event event = (CloseableHandle.Event) o;
        final SurfaceProcessor surfaceProcessor =
                this.this$0;
        // The handle is closed before the map lookup, so it is closed even when no Surface was
        // registered for it.
        this.val$closeable.close();
        final Surface surface =
                surfaceProcessor.outputSurfaces.remove(this.val$closeable);
        if (surface != null) {
            final BioProgressItemBinding binding =
                    surfaceProcessor.binding;
            binding.checkInitialized(true);
            binding.checkThread();
            binding.removeSurface(surface, true);
        }
    }
}
