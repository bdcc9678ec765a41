/*
 * Binds the user_item_with_name layout, a ConstraintLayout root with border, online indicator,
 * time, avatar and name children. The root is also exposed as itemContainer. inflate loads the
 * layout and calls bind, which looks up each child in turn and throws on the first one missing.
 * Because one field is the root itself, a caller holding the binding can treat getRoot() and
 * itemContainer as the same object.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class UserItemWithNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  /**
   * Same object as the root, since bind assigns it from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView onlineIndicator;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  private UserItemWithNameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView onlineIndicator,
      @NonNull TextView time, @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.border = border;
    this.itemContainer = itemContainer;
    this.onlineIndicator = onlineIndicator;
    this.time = time;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemWithNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemWithNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, must reach bind, which is why attach stays false in this
    // call.
    View root = inflater.inflate(R.layout.user_item_with_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemWithNameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // Taken by casting rather than with findChildViewById, which searches the root's descendants
      // and not the root itself; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.online_indicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // This id comes from androidx.media.R rather than the app's R class, so the layout's time
      // view has to carry that id to be found.
      id = androidx.media.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All five lookups succeeded and itemContainer was cast, so every field passed to the
      // constructor is non-null.
      return new UserItemWithNameBinding((ConstraintLayout) rootView, border, itemContainer,
          onlineIndicator, time, userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, only user_avatar is missing, id holds R.id.user_avatar and the exception names it;
    // user_name is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
