/*
 * Picks a byte transcoder by drawable type. A BitmapDrawable's bitmap is wrapped in a
 * PooledBitmapResource with the pool and sent to bitmapBytesTranscoder. An AnimatedFramesDrawable
 * resource is passed unchanged to drawableBytesTranscoder, and any other drawable yields null.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bitmap.PooledBitmapResource;

import app.drawable.AnimatedFramesDrawable;

import app.engine.ResourceHandle;

import app.options.TranscodeOptions;

import app.pool.BitmapReusePool;

public final class DrawableTranscoder implements ResourceTranscoder {
    /**
     * These fields are held as Object and cast where used; the casts in transcode hold only while
     * the fields keep the types the constructor stores.
     */
    public Object bitmapPool;
    public Object bitmapBytesTranscoder;
    public Object drawableBytesTranscoder;

    public DrawableTranscoder(BitmapReusePool bitmapReusePool, BitmapBytesTranscoder bitmapBytesTranscoder, ByteBufferTranscoder byteBufferTranscoder) {
        this.bitmapPool = bitmapReusePool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.drawableBytesTranscoder = byteBufferTranscoder;
    }

    @Override
    public final ResourceHandle transcode(ResourceHandle resource, TranscodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.bitmapBytesTranscoder).transcode(PooledBitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapReusePool) this.bitmapPool), options);
        }
        if (drawable instanceof AnimatedFramesDrawable) {
            // The instanceof test guarantees that the AnimatedFramesDrawable cast inside
            // ByteBufferTranscoder.transcode succeeds.
            return ((ResourceTranscoder) this.drawableBytesTranscoder).transcode(resource, options);
        }
        return null;
    }
}
