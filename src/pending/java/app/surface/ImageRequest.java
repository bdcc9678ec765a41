/*
 * Abstract description of a captured image, with static factories that build NoOpClickListener
 * instances. fromImage reads the format from the image itself and requires Exif data when that
 * format is 256, which the check message ties to JPEG. fromBytes always uses format 256 and
 * performs no such check.
 */
package app.surface;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import capture.CaptureMetadata;
import exif.ExifData;
import util.Checks;

public abstract class ImageRequest<T> {

    public static NoOpClickListener fromImage(androidx.camera.core.c_2 image, ExifData payload, Size resolution, Rect rect, int i, Matrix matrix, CaptureMetadata requestMetadata) {
        if (image.n() == 256) {
            // A null payload for format 256 fails here, before any object is built.
            Checks.checkNotNull(payload, "JPEG image must have Exif.");
        }
        // image.n() is read a second time, so it must return the same format both times.
        return new NoOpClickListener<>(image, payload, image.n(), resolution, rect, i, matrix, requestMetadata);
    }

    public static NoOpClickListener fromBytes(byte[] image, ExifData payload, Size resolution, Rect rect, int i, Matrix matrix, CaptureMetadata requestMetadata) {
        return new NoOpClickListener<>(image, payload, 256, resolution, rect, i, matrix, requestMetadata);
    }

    public abstract Rect getCropRect();

    public abstract ExifData getImageBuffer();

    public abstract CaptureMetadata getImageInfo();

    public abstract Matrix getTransform();

    public abstract T getPayload();

    public abstract int getFormat();

    public abstract Size getResolution();

    public abstract int getRotationDegrees();
}
