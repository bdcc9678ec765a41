/*
 * Stand-in for uCrop (com.yalantis.ucrop, published only on JitPack, not served here): the answer of
 * GestureCropImageView.cropAndSaveImage. Only the members the app calls.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
