/*
 * Binds the storie_item layout, a ConstraintLayout root holding a StoryLoadingAnimation border,
 * online and VIP indicator images, an avatar, and name and age texts. inflate loads the layout and
 * calls bind on its root. bind resolves the six children in a fixed order, building the holder
 * only when every one is found. The first missing view ends the search, and its id is reported in
 * a NullPointerException.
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
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation;

public final class StorieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * border is the one field of a class from this program rather than the platform, so the layout's
   * view under that id must be a StoryLoadingAnimation.
   */
  @NonNull
  public final StoryLoadingAnimation border;

  @NonNull
  public final ImageView onlineIndicator;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView vipIndicator;

  private StorieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryLoadingAnimation border, @NonNull ImageView onlineIndicator,
      @NonNull TextView userAge, @NonNull ImageView userAvatar, @NonNull TextView userName,
      @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.border = border;
    this.onlineIndicator = onlineIndicator;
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
  public static StorieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the item root itself, which bind needs to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.storie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorieItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The ids in this method are read from sk.simpleoffice.btrfly.app.R, while the layout id
      // above comes from the imported sk.bradedor.btrfly.R.
      id = sk.simpleoffice.btrfly.app.R.id.border;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class under this id throws ClassCastException, not the missing-view exception.
      StoryLoadingAnimation border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.online_indicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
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

      // All six lookups have passed at this point. Their order (border, online_indicator,
      // user_age, user_avatar, user_name, vip_indicator) decides which name is reported when
      // several views are missing; if only user_age and vip_indicator are absent, user_age is
      // named.
      return new StorieItemBinding((ConstraintLayout) rootView, border, onlineIndicator, userAge,
          userAvatar, userName, vipIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
