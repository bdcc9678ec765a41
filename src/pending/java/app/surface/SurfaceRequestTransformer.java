/*
 * Turns a provided Surface into the node's OutputSurface. It first acquires the settable surface's
 * session key, then wraps the surface with the format, size, crop, rotation, mirroring and mapper
 * captured at construction. A SurfaceTask for the key is registered to run when the output's close
 * signal completes. The new output then becomes node.output and is returned as an immediate
 * future. If acquire fails, a failed future is returned and the node is left as it was.
 */
package app.surface;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import camera.SurfaceTask;

import concurrent.FutureResult;

import app.core2.CaptureSessionKey;
import core.SubscriptionMapper;

import execution.TaskExecutor;

import executors.ExecutorProvider;

import app.futures.AsyncFunction;
import futures.CompletedFuture;
import futures.FutureUtils;

public final class SurfaceRequestTransformer implements AsyncFunction {

    /**
     * Values captured at construction and used unchanged on every apply.
     */
    public final SurfaceLink node;
    public final SurfaceLink.SettableSurface settableSurface;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirrored;
    public final SubscriptionMapper mapper;

    public SurfaceRequestTransformer(SurfaceLink node, SurfaceLink.SettableSurface settableSurface, int format, Size size, Rect cropRect, int rotation, boolean mirrored, SubscriptionMapper mapper) {
        this.node = node;
        this.settableSurface = settableSurface;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.mapper = mapper;
    }

    @Override
    public final FutureResult apply(Object obj) {
        CaptureSessionKey captureSessionKey = this.settableSurface;
        int format = this.format;
        Size size = this.size;
        Rect cropRect = this.cropRect;
        int rotation = this.rotation;
        boolean mirrored = this.mirrored;
        SubscriptionMapper mapper = this.mapper;
        Surface surface = (Surface) obj;
        SurfaceLink node = this.node;
        // getClass on a null node throws NullPointerException before the key is acquired.
        node.getClass();
        try {
            // Acquiring comes first. A failure returns a failed future instead of throwing, so no
            // output is built and node.output is left as it was.
            captureSessionKey.acquire();
        } catch (CaptureSessionKey.AcquireException e) {
            return new CompletedFuture.Failed<>(e);
        }
        OutputSurface output = new OutputSurface(surface, format, node.config.resolve(), size, cropRect, rotation, mirrored, mapper);
        SurfaceTask task = new SurfaceTask(captureSessionKey, 1);
        TaskExecutor executor = ExecutorProvider.defaultExecutor();
        // The task runs on the default executor once the close signal completes, which ties the
        // key's follow-up work to this output's lifetime.
        output.closeSignal.future.addListener(task, executor);
        // Replaces any previous output on the node; the earlier one is not closed by this method.
        node.output = output;
        // Returns an already completed future, because the output is ready synchronously.
        return FutureUtils.immediate(output);
    }
}
