/*
 * Holds a ConstraintLayout root and the camera PreviewView inside it, and getRoot returns the
 * root. No bind or inflate method is declared, so callers build it through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PreviewBinding
implements ViewBinding {
    public final ConstraintLayout root;
    public final PreviewView previewView;

    public PreviewBinding(ConstraintLayout constraintLayout, PreviewView previewView) {
        this.root = constraintLayout;
        this.previewView = previewView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
