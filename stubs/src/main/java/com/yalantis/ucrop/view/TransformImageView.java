/*
 * Stand-in for uCrop (com.yalantis.ucrop, published only on JitPack, not served here): an ImageView
 * that loads the picture to crop from a uri, keeps it as its bitmap and turns it by quarter turns.
 * Only the members the app calls.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

public class TransformImageView extends ImageView {

    /** Told on the main thread once the picture of setImageUri has loaded. */
    public interface OnBitmapLoadedCallback {
        void onBitmapLoad(Bitmap bitmap);
    }

    private Bitmap viewBitmap;
    protected Uri outputUri;
    protected float currentAngle;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads [inputUri] off the main thread; the crop is saved to [outputUri]; the turn starts at 0. */
    public void setImageUri(Uri inputUri, Uri outputUri, OnBitmapLoadedCallback callback) {
        this.outputUri = outputUri;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("TransformImageView", "Could not load " + inputUri, e);
            }
            Bitmap loaded = bitmap;
            // On failure the callback is never called; uCrop reports it to its listener.
            if (loaded == null) return;
            main.post(() -> {
                currentAngle = 0f;
                setImageBitmap(loaded);
                callback.onBitmapLoad(loaded);
            });
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        viewBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    /** Turns the picture by [deltaAngle] degrees more (shown as the view's rotation). */
    public void postRotate(float deltaAngle) {
        // Kept in 0 to 360 (0 - 90 gives 270) by turning the whole view; uCrop turns its image
        // matrix.
        currentAngle = ((currentAngle + deltaAngle) % 360f + 360f) % 360f;
        setRotation(currentAngle);
    }

    public float getCurrentAngle() {
        return currentAngle;
    }
}
