/*
 * Replaces, for SDK 31 and later, the ImageDecoder native entry that creates a decoder from a file
 * descriptor. The descriptor is routed into the shadow's input-stream decoding. The length and
 * preferAnimation arguments are ignored, and the stream is read through a 16 * 1024 = 16 384 byte
 * buffer.
 */
package start;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's ImageDecoder shadow (legacy graphics) lacks the form of nCreate that ImageDecoder
 * uses for file and content Uris from Android 12 on (its unshadowed native returns null, and the
 * shadow has no file descriptor decoding): the file is decoded as a stream, as ImageDecoder does
 * with a descriptor it cannot seek.
 */
@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false)
public class FdImageDecoderShadow extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
    }
}
