/*
 * Binds the layout_bottomsheet_thread_message layout: a CoordinatorLayout root with a LinearLayout
 * of buttons and two buttons, copyMessage and deleteMessage. Both inflate overloads build the tree
 * and pass it to bind. bind resolves the three children by ID in order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always has every
 * field set.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class LayoutBottomsheetThreadMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button copyMessage;

  @NonNull
  public final Button deleteMessage;

  @NonNull
  public final LinearLayout layoutButtons;

  private LayoutBottomsheetThreadMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button copyMessage, @NonNull Button deleteMessage,
      @NonNull LinearLayout layoutButtons) {
    this.rootView = rootView;
    this.copyMessage = copyMessage;
    this.deleteMessage = deleteMessage;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetThreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetThreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params.
    // Attaching happens in addView below and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottomsheet_thread_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetThreadMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.copyMessage;
      Button copyMessage = ViewBindings.findChildViewById(rootView, id);
      if (copyMessage == null) {
        break missingId;
      }

      id = R.id.deleteMessage;
      Button deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      // layoutButtons is looked up last, after the buttons, so if both it and a button were
      // missing, the button's ID is the one reported.
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException at this
      // cast.
      return new LayoutBottomsheetThreadMessageBinding((CoordinatorLayout) rootView, copyMessage,
          deleteMessage, layoutButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
