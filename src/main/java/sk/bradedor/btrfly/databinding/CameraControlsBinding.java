/*
 * View binding for the camera_controls layout. inflate builds the layout and hands it to bind,
 * which looks up the three buttons by id and wraps them together with the root. A binding is
 * created only when every view was found.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

/**
 * Holds the views of camera_controls: the capture button, the front/back switch and the
 * thumbnail of the latest capture.
 */
public final class CameraControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageButton thumbnailView;

  private CameraControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraSwitchButton, @NonNull ImageButton captureButton,
      @NonNull ImageButton thumbnailView) {
    this.rootView = rootView;
    this.cameraSwitchButton = cameraSwitchButton;
    this.captureButton = captureButton;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always gets the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.camera_controls, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the message below then names.
    missingId: {
      id = R.id.camera_switch_button;
      ImageButton cameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      // The field names differ from the ids: camera_capture_button fills captureButton and
      // photo_view_button fills thumbnailView.
      id = R.id.camera_capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.photo_view_button;
      ImageButton thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new CameraControlsBinding((ConstraintLayout) rootView, cameraSwitchButton,
          captureButton, thumbnailView);
    }
    // getResourceName gives the full resource name, so the exception says which view of the layout
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
