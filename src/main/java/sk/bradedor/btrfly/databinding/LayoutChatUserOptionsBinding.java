/*
 * Gives typed access to the six child views of the chat user options layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and hands its root to bind, and
 * bind can also be called alone on a view that is already inflated. bind finds each child by id
 * and builds the binding only when all six exist; otherwise it throws.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class LayoutChatUserOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageButton likeNo;

  @NonNull
  public final ImageButton likeYes;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private LayoutChatUserOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull TextView distance, @NonNull ImageButton likeNo,
      @NonNull ImageButton likeYes, @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.border = border;
    this.distance = distance;
    this.likeNo = likeNo;
    this.likeYes = likeYes;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUserOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: the parent only supplies layout params for the root,
    // and the attaching is done below instead. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_chat_user_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUserOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the search, so a break leaves id naming the first missing
    // view and skips the rest. Example: border is found and distance is missing, so id holds the
    // distance id and the message names distance.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeNo;
      ImageButton likeNo = ViewBindings.findChildViewById(rootView, id);
      if (likeNo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeYes;
      ImageButton likeYes = ViewBindings.findChildViewById(rootView, id);
      if (likeYes == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LayoutChatUserOptionsBinding((ConstraintLayout) rootView, border, distance, likeNo,
          likeYes, userAvatar, userName);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
