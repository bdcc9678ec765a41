/*
 * Compresses a bitmap resource into a byte array resource, using JPEG at quality 100 as fixed by
 * the no-argument constructor.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.buffers.ByteArrayResource;

import app.engine.ResourceHandle;

import app.options.TranscodeOptions;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.format = compressFormat;
        this.quality = 100;
    }

    @Override
    public final ResourceHandle<byte[]> transcode(ResourceHandle<Bitmap> resource, TranscodeOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // The input is recycled only after compress has finished reading the bitmap, so callers
        // must not use that resource afterwards.
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
