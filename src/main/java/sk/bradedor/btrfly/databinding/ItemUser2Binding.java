/*
 * Holds typed references to the item_user2 row: six image views and three text views under a
 * ConstraintLayout root. inflate builds the item_user2 tree and passes it to bind, and bind can
 * also be called directly on an existing tree. Each child is fetched by ID in a fixed order. The
 * first one not found stops the search and is reported by resource name in a NullPointerException,
 * so a layout missing several IDs only reports the earliest in this order.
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

public final class ItemUser2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView btIndicator;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final ImageView onlineIndicator;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView vipIndicator;

  private ItemUser2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull ImageView btIndicator, @NonNull ImageView heart,
      @NonNull ImageView onlineIndicator, @NonNull TextView time, @NonNull TextView userAge,
      @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.border = border;
    this.btIndicator = btIndicator;
    this.heart = heart;
    this.onlineIndicator = onlineIndicator;
    this.time = time;
    this.userAge = userAge;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.vipIndicator = vipIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. addView below does that only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUser2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // IDs here come from more than one R class. Each must equal the ID the inflated item_user2
      // layout actually uses, or the lookup returns null and bind throws.
      id = sk.simpleoffice.btrfly.app.R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.bt_indicator;
      ImageView btIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btIndicator == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.online_indicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // The time ID comes from the androidx.media R class rather than the app's; findChildViewById
      // matches by the integer value alone.
      id = androidx.media.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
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

      id = sk.simpleoffice.btrfly.app.R.id.vip_indicator;
      ImageView vipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipIndicator == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root is cast to ConstraintLayout, so
      // a root of another type throws ClassCastException.
      return new ItemUser2Binding((ConstraintLayout) rootView, border, btIndicator, heart,
          onlineIndicator, time, userAge, userAvatar, userName, vipIndicator);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into a
    // package:type/name string for the message, and itself throws Resources.NotFoundException if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
