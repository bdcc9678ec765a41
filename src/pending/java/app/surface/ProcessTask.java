/*
 * Runnable that renders one request into its output through the processor's binding, then
 * completes the waiting future. Success sets the result to null and a RuntimeException is passed
 * on through setException. Any Error thrown by render escapes run and leaves the completer
 * unfinished.
 */
package app.surface;

import camera.ProcessRequest;
import futures.FutureAdapter.FrameResult;

public final class ProcessTask implements Runnable {

    public final SurfaceProcessor this$0;

    public final ProcessRequest val$request;

    public final ProcessValue val$outputAndInfo;

    public final FrameResult val$completer;

    public ProcessTask(final SurfaceProcessor this$0, final ProcessRequest val$request,
            final ProcessValue val$outputAndInfo, final FrameResult val$completer) {
        this.this$0 = this$0;
        this.val$request = val$request;
        this.val$outputAndInfo = val$outputAndInfo;
        this.val$completer = val$completer;
    }

    @Override
    public final void run() {
        final ProcessRequest request = this.val$request;
        final ProcessValue outputAndInfo = this.val$outputAndInfo;
        final FrameResult completer = this.val$completer;
        final SurfaceProcessor surfaceProcessor =
                this.this$0;
        try {
            surfaceProcessor.binding.render(request, outputAndInfo);
            // Completion happens only after render returns, so a waiter that sees null knows the
            // frame was drawn.
            completer.set(null);
        } catch (final RuntimeException ex) {
            completer.setException(ex);
        }
    }
}
