/*
 * Turns a processing request into an image request that carries EXIF data, the output size, the
 * crop, the rotation and the transform. For images of format 256, the first plane is copied into a
 * byte array and parsed for EXIF. When no Quirk is registered and the format is 256, the rotation
 * left over after EXIF orientation is applied to the size, the crop and the transform. In every
 * other case the request's own values pass through unchanged.
 */
package app.camera.pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.core2.CaptureConfig;
import app.core2.ConfigOption;
import app.support.Preconditions;
import app.camera.info.ImageInfoWrapper;
import app.camera.quirks.Quirk;
import app.camera.quirks.QuirkRegistry;
import app.surface.ImageRequest;
import app.camera.request.ImageRequestBase;
import app.exif.ExifReader;
import app.camera.utils.ExifInfo;
import app.camera.utils.RotationUtils;
import app.camera.core.ProcessingException;

public final class JpegExifProcessor {
    public final Object process(Object obj) throws ProcessingException {
        ByteArrayInputStream byteArrayInputStream;
        ImageRequestBase fromImage;
        ImageProcessor.Request request = (ImageProcessor.Request) obj;
        ImageProxy image = request.getImageProxy();
        SubscriptionMapper settings = request.getSettings();
        ExifInfo exifInfo = null;
        if (image.getFormat() == 256) {
            try {
                ThreadLocal threadLocal = ExifInfo.THREAD_LOCAL;
                // The buffer is rewound before the copy so parsing starts at byte 0, and rewound
                // again afterwards so later readers of the plane also start at the beginning.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                ((Buffer) buffer).rewind();
                byte[] bArr = new byte[buffer.capacity()];
                buffer.get(bArr);
                byteArrayInputStream = new ByteArrayInputStream(bArr);
                exifInfo = new ExifInfo(new ExifReader(byteArrayInputStream));
                ByteBuffer buffer2 = image.getPlanes()[0].getBuffer();
                ((Buffer) buffer2).rewind();
            } catch (IOException e) {
                throw new ProcessingException("Failed to extract EXIF data.", e);
            }
        }
        Quirk quirk = QuirkRegistry.get(Quirk.class);
        // z2 ends true only when no Quirk is registered and the image format is 256, which selects
        // the recomputed-geometry branch.
        boolean z2 = true;
        boolean z3;
        if (quirk != null) {
            ConfigOption option = CaptureConfig.OPTION_ROTATION;
            z3 = false;
        } else {
            z3 = true;
        }
        if (!z3 || image.getFormat() != 256) {
            z2 = false;
        }
        if (z2) {
            Preconditions.checkNotNull(exifInfo, "JPEG image must have exif.");
            Size size = new Size(image.getWidth(), image.getHeight());
            // This is the rotation still to apply after the EXIF orientation. For example, a
            // requested 0 minus an EXIF 90 gives -90, which normalizes to 270 below.
            int rotationDegrees = settings.rotationDegrees - exifInfo.getRotationDegrees();
            RectF rectF = RotationUtils.ZERO_RECT;
            // Normalizes any int into 0..359, so -90 becomes 270. At 90 or 270 the sides swap,
            // turning 4000x3000 into 3000x4000.
            int i = ((rotationDegrees % 360) + 360) % 360;
            Size rotatedSize;
            if (RotationUtils.isRotated90(i)) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            // The matrix maps the original bounds onto the rotated bounds. The crop is mapped
            // through it, sorted because rotation can leave left greater than right, and rounded
            // to an integer Rect.
            Matrix createMatrix = RotationUtils.createMatrix(rotationDegrees, new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight()), new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight()), false);
            RectF rectF2 = new RectF(settings.cropRect);
            createMatrix.mapRect(rectF2);
            rectF2.sort();
            Rect rect = new Rect();
            rectF2.round(rect);
            // The result reports the EXIF rotation, because the crop and the transform already
            // include the remaining difference.
            int rotationDegrees2 = exifInfo.getRotationDegrees();
            Matrix customMatrix = new Matrix(settings.transform);
            // postConcat makes the request's own transform apply first and the rotation second.
            customMatrix.postConcat(createMatrix);
            fromImage = ImageRequest.fromImage(image, exifInfo, rotatedSize, rect, rotationDegrees2, customMatrix, ((ImageInfoWrapper) image.getImageInfo()).config);
        } else {
            // exifInfo is still null here for formats other than 256.
            fromImage = ImageRequest.fromImage(image, exifInfo, new Size(image.getWidth(), image.getHeight()), settings.cropRect, settings.rotationDegrees, settings.transform, ((ImageInfoWrapper) image.getImageInfo()).config);
        }
        return fromImage;
    }
}
