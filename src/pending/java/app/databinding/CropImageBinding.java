package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yalantis.ucrop.view.UCropView;

import app.viewbinding.BindingRoot;

/**
 * View binding for the uCrop screen. It only holds references to the views, with no data-binding
 * state.
 */
public final class CropImageBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final UCropView cropView;
    public final ImageView imageRotateLeft;
    public final ImageView imageRotateRight;
    public final ImageView imageFlipHorizontal;
    public final ImageView imageFlipVertical;
    public final ImageView imageReset;
    public final ImageView imageAspect;
    public final ProgressBar progressBar;

    public CropImageBinding(ConstraintLayout rootView, UCropView cropView, ImageView imageRotateLeft, ImageView imageRotateRight, ImageView imageFlipHorizontal, ImageView imageFlipVertical, ImageView imageReset, ImageView imageAspect, ProgressBar progressBar) {
        this.rootView = rootView;
        this.cropView = cropView;
        this.imageRotateLeft = imageRotateLeft;
        this.imageRotateRight = imageRotateRight;
        this.imageFlipHorizontal = imageFlipHorizontal;
        this.imageFlipVertical = imageFlipVertical;
        this.imageReset = imageReset;
        this.imageAspect = imageAspect;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
