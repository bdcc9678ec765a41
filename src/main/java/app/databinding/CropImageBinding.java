/*
 * Hand-written view binding for the image crop screen. bind looks up the crop view, the flip,
 * mirror, close, reset and apply icons and a progress bar under a ConstraintLayout root, and keeps
 * them as final fields. getRoot returns that root. Nothing is observed or rebound after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

import sk.simpleoffice.btrfly.app.R;

public final class CropImageBinding implements ViewBinding {
    /**
     * This is the root passed to bind, returned as is by getRoot.
     */
    public final ConstraintLayout rootView;
    public final UCropView cropView;
    public final ImageView ivFlipLeft;
    public final ImageView ivFlipRight;
    public final ImageView icMirror;
    public final ImageView ivClose;
    public final ImageView ivReset;
    public final ImageView ivApply;
    public final ProgressBar progress;

    public CropImageBinding(ConstraintLayout rootView, UCropView cropView, ImageView ivFlipLeft, ImageView ivFlipRight, ImageView icMirror, ImageView ivClose, ImageView ivReset, ImageView ivApply, ProgressBar progress) {
        this.rootView = rootView;
        this.cropView = cropView;
        this.ivFlipLeft = ivFlipLeft;
        this.ivFlipRight = ivFlipRight;
        this.icMirror = icMirror;
        this.ivClose = ivClose;
        this.ivReset = ivReset;
        this.ivApply = ivApply;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds an inflated fragment_crop_image. */
    public static CropImageBinding bind(View view) {
        // The view passed in must itself be the ConstraintLayout, or the cast throws
        // ClassCastException. findViewById returns null for an id it cannot find, so a layout
        // without one of these ids gives a null field rather than an error.
        return new CropImageBinding((ConstraintLayout) view, view.findViewById(R.id.cropView), view.findViewById(R.id.ivFlipLeft),
                view.findViewById(R.id.ivFlipRight), view.findViewById(R.id.icMirror), view.findViewById(R.id.ivClose),
                view.findViewById(R.id.ivReset), view.findViewById(R.id.ivApply), view.findViewById(R.id.progress));
    }
}
