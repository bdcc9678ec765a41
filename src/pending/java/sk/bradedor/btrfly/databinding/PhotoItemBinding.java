/*
 * Gives typed access to the seven child views of a photo item layout rooted at a ConstraintLayout:
 * an info text, two images, a card, two image buttons and a progress bar. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by id in a fixed order
 * and returns a binding only when all seven are present, throwing otherwise.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarInfo;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView avatarShadow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton gallery;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton remove;

  /**
   * Private; bind is the only path, and it passes views it has already found.
   */
  private PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatarInfo,
      @NonNull ImageView avatarIv, @NonNull ImageView avatarShadow, @NonNull CardView cardView,
      @NonNull ImageButton gallery, @NonNull ProgressBar progress, @NonNull ImageButton remove) {
    this.rootView = rootView;
    this.avatarInfo = avatarInfo;
    this.avatarIv = avatarIv;
    this.avatarShadow = avatarShadow;
    this.cardView = cardView;
    this.gallery = gallery;
    this.progress = progress;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is inflated without container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment to the explicit addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatarInfo, avatarIv, avatarShadow, cardView, gallery, progress, then remove;
    // the first null breaks out with id still set to that view's id. Example: if cardView is
    // missing, gallery, progress and remove are not searched and the error names cardView.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.avatar_info;
      TextView avatarInfo = ViewBindings.findChildViewById(rootView, id);
      if (avatarInfo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.avatar_shadow;
      ImageView avatarShadow = ViewBindings.findChildViewById(rootView, id);
      if (avatarShadow == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.gallery;
      ImageButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.remove;
      ImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new PhotoItemBinding((ConstraintLayout) rootView, avatarInfo, avatarIv, avatarShadow,
          cardView, gallery, progress, remove);
    }
    // Runs only after a break; getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
