/*
 * Forwards image-available callbacks to the wrapped listener but hands it the
 * PendingRequestImageReader instead of the reader that fired. The listener's acquire calls
 * therefore go through buildResult and receive the pending request tag.
 */
package app.camera.pipeline;

import app.core2.ImageReader;

public final class WrappedImageListener implements ImageReader.OnImageAvailableListener {
    public final PendingRequestImageReader reader;
    public final ImageReader.OnImageAvailableListener listener;

    public WrappedImageListener(PendingRequestImageReader pendingRequestImageReader, ImageReader.OnImageAvailableListener onImageAvailableListener) {
        this.reader = pendingRequestImageReader;
        this.listener = onImageAvailableListener;
    }

    @Override // app.core2.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        PendingRequestImageReader pendingRequestImageReader = this.reader;
        // The imageReader argument is ignored in favour of the wrapping reader.
        this.listener.onImageAvailable(pendingRequestImageReader);
    }
}
