/*
 * Gives typed access to the image and the text of a chat message snackbar layout rooted at a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the image first and the text second and builds the binding only when both exist. If either is
 * missing, it throws and names the first one it could not find.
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

public final class LayoutSnackbarMessageChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutSnackbarMessageImage;

  @NonNull
  public final TextView layoutSnackbarMessageText;

  /**
   * Reached only from bind, so both views are known to be non-null.
   */
  private LayoutSnackbarMessageChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutSnackbarMessageImage,
      @NonNull TextView layoutSnackbarMessageText) {
    this.rootView = rootView;
    this.layoutSnackbarMessageImage = layoutSnackbarMessageImage;
    this.layoutSnackbarMessageText = layoutSnackbarMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true flag adds the root exactly once.
    View root = inflater.inflate(R.layout.layout_snackbar_message_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarMessageChatBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If the image is missing, the text is never searched and the
    // message names the image id.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.layout_snackbar_message_image;
      ImageView layoutSnackbarMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnackbarMessageImage == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.layout_snackbar_message_text;
      TextView layoutSnackbarMessageText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnackbarMessageText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, else ClassCastException.
      return new LayoutSnackbarMessageChatBinding((ConstraintLayout) rootView,
          layoutSnackbarMessageImage, layoutSnackbarMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
