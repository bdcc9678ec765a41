/*
 * Accepts a processing request and, unless its options mark it cancelled, runs processing as
 * DispatchRunnable kind 0 on the processor's executor; cancelled requests are dropped without any
 * callback.
 */
package app.camera.pipeline;

import app.support.Consumer;

public final class ProcessingCallback implements Consumer {
    public final ImageProcessor processor;

    public ProcessingCallback(ImageProcessor imageProcessor) {
        this.processor = imageProcessor;
    }

    @Override // app.support.Consumer
    public final void accept(Object obj) {
        ImageProcessor.Request request = (ImageProcessor.Request) obj;
        ImageProcessor imageProcessor = this.processor;
        boolean z = ((ProcessingOptions) request.getSettings().options).cancelled;
        if (!z) {
            imageProcessor.executor.execute(new DispatchRunnable(0, imageProcessor, request));
        }
    }
}
