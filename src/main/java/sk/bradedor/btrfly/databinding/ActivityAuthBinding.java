/*
 * Binds the auth screen layout to typed view references. The inflate overloads inflate the layout
 * and hand its root to bind, which looks up seven required child views by id and builds the
 * immutable holder. Inflating through the class and passing an already inflated root to bind both
 * end in the same lookup. A layout that lacks any of these views therefore fails when the binding
 * is created, not when the view is first used.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is private, so callers reach it only through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button email;

  @NonNull
  public final Button facebook;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final Button phone;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button email,
      @NonNull Button facebook, @NonNull TextView infoTv, @NonNull TextView labelTv,
      @NonNull ImageView logoIv, @NonNull Button phone, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.email = email;
    this.facebook = facebook;
    this.infoTv = infoTv;
    this.labelTv = labelTv;
    this.logoIv = logoIv;
    this.phone = phone;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand, because inflating with attach would return the
    // parent rather than the new root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.facebook;
      Button facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.phone;
      Button phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityAuthBinding((ConstraintLayout) rootView, email, facebook, infoTv, labelTv,
          logoIv, phone, titleTv);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
