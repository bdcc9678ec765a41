/*
 * Gives typed access to the title and body text views of a snackbar layout rooted at a
 * ConstraintLayout. Either inflate overload inflates the layout and hands its root to bind, which
 * searches for the body first and the title second. With both found it builds the binding; with
 * either missing it throws a NullPointerException naming that view's id.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class LayoutSnackbarMessageTitleBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutSnackbarMessageBody;

  @NonNull
  public final TextView layoutSnackbarMessageTitle;

  /**
   * Private; the only caller is bind, after both lookups succeeded.
   */
  private LayoutSnackbarMessageTitleBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutSnackbarMessageBody,
      @NonNull TextView layoutSnackbarMessageTitle) {
    this.rootView = rootView;
    this.layoutSnackbarMessageBody = layoutSnackbarMessageBody;
    this.layoutSnackbarMessageTitle = layoutSnackbarMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarMessageTitleBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarMessageTitleBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar_message_title_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarMessageTitleBodyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is body, then title. A break after the body search means the title was never
    // searched, and id still holds the body id for the message.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.layout_snackbar_message_body;
      TextView layoutSnackbarMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnackbarMessageBody == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.layout_snackbar_message_title;
      TextView layoutSnackbarMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnackbarMessageTitle == null) {
        break missingId;
      }

      return new LayoutSnackbarMessageTitleBodyBinding((ConstraintLayout) rootView,
          layoutSnackbarMessageBody, layoutSnackbarMessageTitle);
    }
    // getResourceName maps the stored numeric id back to its name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
