/*
 * Gives typed access to the fragment_gallery_page layout: a ConstraintLayout root holding a single
 * PhotoView. inflate creates the tree and calls bind. bind finds the photo child by ID and wraps
 * it with the root, or throws with that resource's name when it is absent.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import sk.bradedor.btrfly.R;

public final class FragmentGalleryPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child, so the binding is useful only when the layout has a PhotoView with the
   * photo ID.
   */
  @NonNull
  public final PhotoView photo;

  private FragmentGalleryPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the inflated root, not the parent. When attachToParent is true, addView needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentGalleryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_gallery_page, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * With one child there is one possible failure: an absent photo view always produces the error
   * naming the photo resource.
   */
  @NonNull
  public static FragmentGalleryPageBinding bind(@NonNull View rootView) {
    // If the required child is missing, id names it in the error.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast makes the root's type a requirement. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the photo lookup has succeeded.
      return new FragmentGalleryPageBinding((ConstraintLayout) rootView, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
