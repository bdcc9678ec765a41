/*
 * Attaches a snapshot waiter to a SurfaceProcessor: attach builds a BlockedStateObserver from the
 * requested width and height and the completer. It then schedules DispatchRunnable id 0, which
 * adds that observer to the processor's listeners. The FailureHandler built from the same
 * completer is handed to executeSafely alongside it. The returned string serves as the waiter's
 * label.
 */
package app.surface;

import camera.FailureHandler;
import futures.FutureAdapter.FrameResult;
import futures.FutureAdapter.FrameWaiter;

public final class SnapshotResolver implements FrameWaiter {

    public final SurfaceProcessor this$0;

    public final int val$width;

    public final int val$height;

    public SnapshotResolver(final SurfaceProcessor this$0, final int val$width, final int val$height) {
        this.this$0 = this$0;
        this.val$width = val$width;
        this.val$height = val$height;
    }

    @Override
    public final Object attach(
            final FrameResult completer) {
        final SurfaceProcessor surfaceProcessor =
                this.this$0;
        final BlockedStateObserver pending =
                new BlockedStateObserver(this.val$width, this.val$height, completer);
        surfaceProcessor.executeSafely(new DispatchRunnable(0, surfaceProcessor, pending), new FailureHandler(completer, 1));
        return "DefaultSurfaceProcessor#snapshot";
    }
}
