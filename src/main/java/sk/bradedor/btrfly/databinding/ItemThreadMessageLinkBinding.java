/*
 * Binds the item_thread_message_link layout, whose whole tree is a single Button, so there are no
 * child views to look up and the binding only holds the root.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;

public final class ItemThreadMessageLinkBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ItemThreadMessageLinkBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadMessageLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadMessageLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the Button the parent's layout params;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_thread_message_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadMessageLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with a ClassCastException.
    return new ItemThreadMessageLinkBinding((Button) rootView);
  }
}
