/*
 * Wraps another image reader and tags each image acquired through it with the single pending
 * request's id and first value. pendingRequest must be set before an image is acquired, and
 * buildResult clears it after each non-null image, so one request matches exactly one image. Every
 * other call goes straight to the delegate. Listeners are wrapped so they receive this reader and
 * also acquire through buildResult.
 */
package app.camera.pipeline;

import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import app.core2.ImageReader;
import app.core2.TagBundle;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

import app.support.Preconditions;
import app.camera.info.ImageInfoWrapper;
import app.camera.capture.ImageInfoImpl;
import app.camera.core.WrappedImage;

public final class PendingRequestImageReader implements ImageReader {
    public final ImageReader delegate;
    /**
     * Set from outside before each acquire; buildResult consumes it and nulls it.
     */
    public SubscriptionMapper pendingRequest;

    public PendingRequestImageReader(ImageReader imageReader) {
        this.delegate = imageReader;
    }

    @Override // app.core2.ImageReader
    public final Surface getSurface() {
        return this.delegate.getSurface();
    }

    public final WrappedImage buildResult(ImageProxy image) {
        // A null image, meaning none was available, passes through without consuming the pending
        // request.
        if (image == null) {
            return null;
        }
        boolean z = false;
        if (this.pendingRequest != null) {
            z = true;
        }
        // Acquiring an image with no request pending fails this state check.
        Preconditions.checkState("Pending request should not be null", z);
        SubscriptionMapper pendingRequest = this.pendingRequest;
        // Only element 0 of values is used, so the bundle holds a single entry from id to that
        // value.
        Pair pair = new Pair(pendingRequest.id, pendingRequest.values.get(0));
        TagBundle emptyData = TagBundle.EMPTY;
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put((String) pair.first, pair.second);
        TagBundle bundle = new TagBundle(arrayMap);
        this.pendingRequest = null;
        // The result wraps the same image with its own size and timestamp and the request tag
        // bundle.
        return new WrappedImage(image, new Size(image.getWidth(), image.getHeight()), new ImageInfoWrapper(new ImageInfoImpl(null, bundle, image.getImageInfo().getTimestamp())));
    }

    @Override // app.core2.ImageReader
    public final ImageProxy acquireLatestImage() {
        return buildResult(this.delegate.acquireLatestImage());
    }

    @Override // app.core2.ImageReader
    public final void close() {
        this.delegate.close();
    }

    @Override // app.core2.ImageReader
    public final int getMaxImages() {
        return this.delegate.getMaxImages();
    }

    @Override // app.core2.ImageReader
    public final void clearCache() {
        this.delegate.clearCache();
    }

    @Override // app.core2.ImageReader
    public final void setOnImageAvailableListener(ImageReader.OnImageAvailableListener onImageAvailableListener, Executor executor) {
        // The wrapper passes this reader, not the delegate, to the caller's listener.
        WrappedImageListener wrappedImageListener = new WrappedImageListener(this, onImageAvailableListener);
        this.delegate.setOnImageAvailableListener(wrappedImageListener, executor);
    }

    @Override // app.core2.ImageReader
    public final int getImageFormat() {
        return this.delegate.getImageFormat();
    }

    @Override // app.core2.ImageReader
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override // app.core2.ImageReader
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override // app.core2.ImageReader
    public final ImageProxy acquireNextImage() {
        return buildResult(this.delegate.acquireNextImage());
    }
}
