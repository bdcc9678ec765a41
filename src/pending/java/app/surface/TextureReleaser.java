/*
 * Releases one input texture for a SurfaceProcessor once its result arrives. It clears the frame
 * listener, releases the SurfaceTexture and its Surface, lowers the processor's textureCount by
 * one, and then asks the processor to release itself if idle.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import camera.TextureEvent;
import util.ResultConsumer;

public final class TextureReleaser implements ResultConsumer {

    public final SurfaceProcessor this$0;

    public final SurfaceTexture val$output;

    public final Surface val$surface;

    public TextureReleaser(final SurfaceProcessor this$0,
            final SurfaceTexture val$surfaceTexture, final Surface val$surface) {
        this.this$0 = this$0;
        this.val$output = val$surfaceTexture;
        this.val$surface = val$surface;
    }

    @Override
    public final void accept(final Object o) {
        final TextureEvent.Result result = (TextureEvent.Result) o;
        final SurfaceProcessor surfaceProcessor =
                this.this$0;
        // The frame listener is cleared first, so no frame callback arrives for a texture already
        // released.
        this.val$output.setOnFrameAvailableListener(null);
        this.val$output.release();
        this.val$surface.release();
        final int count = surfaceProcessor.textureCount - 1;
        // The count is lowered before releaseIfIdle, so that check sees this texture as gone.
        surfaceProcessor.textureCount = count;
        surfaceProcessor.releaseIfIdle();
    }
}
