/*
 * Stand-in for uCrop (com.yalantis.ucrop, published only on JitPack, not served here): the crop view.
 * Its crop is the largest rectangle of the target aspect ratio centred on the turned picture, cut
 * with the platform's Bitmap calls and saved as a JPEG to the output uri. Gestures are not made.
 * Only the members the app calls.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;

public class GestureCropImageView extends TransformImageView {

    private float targetAspectRatio;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No touch gestures here: the crop is always the centred one. */
    public void setGestureEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    /** Width divided by height of the crop; 0 keeps the picture's own. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    /** The crop always lies inside the picture here, so nothing moves. */
    public void setImageToWrapCropBounds() {
    }

    /** Crops the turned picture off the main thread; [callback] is told on the main thread. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Bitmap source = getViewBitmap();
        float angle = currentAngle;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Matrix turn = new Matrix();
                turn.postRotate(angle);
                // Only the rotation is applied before the centred cut, while the library's crop
                // follows the zoom and pan shown in the view.
                Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), turn, true);
                int width = turned.getWidth(), height = turned.getHeight();
                if (targetAspectRatio > 0) {
                    if (width > height * targetAspectRatio) width = Math.round(height * targetAspectRatio);
                    else height = Math.round(width / targetAspectRatio);
                }
                int x = (turned.getWidth() - width) / 2, y = (turned.getHeight() - height) / 2;
                Bitmap crop = Bitmap.createBitmap(turned, x, y, width, height);
                try (FileOutputStream out = new FileOutputStream(new File(outputUri.getPath()))) {
                    crop.compress(format, quality, out);
                }
                int w = width, h = height;
                main.post(() -> callback.onBitmapCropped(outputUri, x, y, w, h));
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
