/*
 * Binds the user_item layout, a ConstraintLayout root with seven children: border, heart, online
 * and VIP indicator images, an avatar, and name and age texts. The inflate overloads load the
 * layout and hand its root to bind. bind fills the fields by id lookup in a fixed sequence inside
 * a labelled block. A null result at any step breaks out to code that turns the current id into a
 * resource name and throws. A returned holder therefore has every field non-null.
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

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userItemBorder;

  @NonNull
  public final ImageView userItemHeart;

  @NonNull
  public final ImageView userItemOnlineIndicator;

  @NonNull
  public final TextView userItemUserAge;

  @NonNull
  public final ImageView userItemUserAvatar;

  @NonNull
  public final TextView userItemUserName;

  @NonNull
  public final ImageView userItemVipIndicator;

  /**
   * Private, so instances exist only through bind and every field has passed its null check.
   */
  private UserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userItemBorder,
      @NonNull ImageView userItemHeart, @NonNull ImageView userItemOnlineIndicator,
      @NonNull TextView userItemUserAge, @NonNull ImageView userItemUserAvatar,
      @NonNull TextView userItemUserName, @NonNull ImageView userItemVipIndicator) {
    this.rootView = rootView;
    this.userItemBorder = userItemBorder;
    this.userItemHeart = userItemHeart;
    this.userItemOnlineIndicator = userItemOnlineIndicator;
    this.userItemUserAge = userItemUserAge;
    this.userItemUserAvatar = userItemUserAvatar;
    this.userItemUserName = userItemUserName;
    this.userItemVipIndicator = userItemVipIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attach; the result stays
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater hands back the item root rather than parent; the attach
    // step follows by hand.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The seven lookups run in the order the fields are declared, and the first one to return
      // null stops the rest.
      id = sk.simpleoffice.btrfly.app.R.id.user_item_border;
      ImageView userItemBorder = ViewBindings.findChildViewById(rootView, id);
      if (userItemBorder == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_heart;
      ImageView userItemHeart = ViewBindings.findChildViewById(rootView, id);
      if (userItemHeart == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_online_indicator;
      // A child that exists under this id but is not an ImageView throws ClassCastException at
      // this assignment, because the generic lookup casts only on assignment.
      ImageView userItemOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userItemOnlineIndicator == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_user_age;
      TextView userItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (userItemUserAge == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_user_avatar;
      ImageView userItemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userItemUserAvatar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_user_name;
      TextView userItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (userItemUserName == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_item_vip_indicator;
      ImageView userItemVipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userItemVipIndicator == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast to ConstraintLayout assumes that
      // class for the layout root.
      return new UserItemBinding((ConstraintLayout) rootView, userItemBorder, userItemHeart,
          userItemOnlineIndicator, userItemUserAge, userItemUserAvatar, userItemUserName,
          userItemVipIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if user_item_heart is absent, id still holds R.id.user_item_heart from its lookup,
    // so the message names that entry and the five later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
