/*
 * Wraps the inflated photo_item_simple layout in a holder that keeps its CardView root and one
 * ImageView child, so callers reach those views through fields instead of lookups. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up the child, casts the root,
 * and then either builds the holder or throws an exception that names the missing id.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class PhotoItemSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final CardView cardView;

  private PhotoItemSimpleBinding(@NonNull CardView rootView, @NonNull ImageView avatarIv,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent supply the root's layout params and still
    // returns the inflated view rather than the parent, so bind receives the layout root.
    View root = inflater.inflate(R.layout.photo_item_simple, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemSimpleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // cardView is the root itself, taken by cast rather than by search, so it is the same object
      // as rootView; a root of any other class throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      return new PhotoItemSimpleBinding((CardView) rootView, avatarIv, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
