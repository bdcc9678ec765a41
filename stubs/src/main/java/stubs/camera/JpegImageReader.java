/*
 * Stand-in for the camera sensor's still-capture output (a device, not rebuilt): an image reader
 * whose surface the stand-in camera "exposes" by encoding a one-colour JPEG of the reader's size
 * (Bitmap.compress) and handing it to the reader's listener, as a camera's ImageReader would.
 */
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.view.Surface;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Only expose makes images: a frame drawn into the surface from elsewhere never reaches the queue.
 * READERS maps each reader's surface back to its reader, so a capture that targets that surface
 * can find it. close drops that entry. expose encodes outside the lock, queues under it, and calls
 * the listener on its executor after releasing it.
 */
final class JpegImageReader implements ImageReaderProxy {

    /** The colour of every picture the stand-in camera takes. */
    static final int COLOUR = Color.rgb(40, 120, 200);

    private static final Map<Surface, JpegImageReader> READERS = new ConcurrentHashMap<>();

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private final ArrayDeque<ImageProxy> queue = new ArrayDeque<>();
    private OnImageAvailableListener listener;
    private Executor executor;

    /**
     * usage is ignored, and maxImages is only reported: nothing caps how many images are queued or
     * acquired, unlike Android's ImageReader, which throws once maxImages are held.
     */
    JpegImageReader(int width, int height, int format, int maxImages, long usage) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        READERS.put(surface, this);
    }

    /** The reader behind a capture's output surface, or null when the surface is no reader's. */
    static JpegImageReader of(Surface surface) {
        return READERS.get(surface);
    }

    /** Takes one picture into this reader and tells its listener. */
    void expose(long timestamp) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOUR);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        OnImageAvailableListener l;
        Executor e;
        synchronized (this) {
            queue.add(new JpegImage(jpeg.toByteArray(), timestamp));
            l = listener;
            e = executor;
        }
        if (l != null) e.execute(() -> l.onImageAvailable(this));
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        ImageProxy last = queue.pollLast();
        while (!queue.isEmpty()) queue.poll().close();
        return last;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        return queue.poll();
    }

    @Override
    public synchronized void close() {
        READERS.remove(surface);
        while (!queue.isEmpty()) queue.poll().close();
        surface.release();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }

    /** A JPEG image: one plane holding the encoded bytes. */
    private final class JpegImage implements ImageProxy {
        private final ByteBuffer bytes;
        private final ImageInfo info;
        private Rect crop = new Rect(0, 0, width, height);

        JpegImage(byte[] jpeg, long timestamp) {
            bytes = ByteBuffer.wrap(jpeg);
            info = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, new Matrix(), 0);
        }

        /**
         * Closing frees nothing and the bytes stay readable, unlike an ImageReader image, whose
         * methods throw after close.
         */
        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return crop;
        }

        @Override
        public void setCropRect(Rect rect) {
            crop = rect != null ? rect : new Rect(0, 0, width, height);
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return bytes;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return info;
        }

        @Override
        public Image getImage() {
            return null;
        }
    }
}
