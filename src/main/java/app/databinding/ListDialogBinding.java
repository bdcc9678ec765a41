/*
 * View binding for the list_dialog layout. inflate turns the layout into views. bind looks up each
 * required child by id, wraps the three included price items in PriceItemBinding, and returns one
 * object holding them all. bind either returns a binding whose fields are all found, or throws, so
 * callers never get a partly filled instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sk.simpleoffice.btrfly.app.R;

/**
 * Dialog (list_dialog) with a list, confirm and cancel buttons, and three included price items.
 */
public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ListView optionList;

  @NonNull
  public final PriceItemBinding topItem;

  @NonNull
  public final PriceItemBinding middleItem;

  @NonNull
  public final PriceItemBinding bottomItem;

  private ListDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull Button cancelButton, @NonNull ListView optionList, @NonNull PriceItemBinding topItem, @NonNull PriceItemBinding middleItem, @NonNull PriceItemBinding bottomItem) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.optionList = optionList;
    this.topItem = topItem;
    this.middleItem = middleItem;
    this.bottomItem = bottomItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards if asked. This way
    // the root handed to bind is the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.optionList;
      ListView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.topItem;
      View topItemView = ViewBindings.findChildViewById(rootView, id);
      if (topItemView == null) {
        break missingId;
      }
      // Each included layout's root is bound on its own, giving a nested binding for each price
      // item.
      PriceItemBinding topItem = PriceItemBinding.bind(topItemView);

      id = R.id.middleItem;
      View middleItemView = ViewBindings.findChildViewById(rootView, id);
      if (middleItemView == null) {
        break missingId;
      }
      PriceItemBinding middleItem = PriceItemBinding.bind(middleItemView);

      id = R.id.bottomItem;
      View bottomItemView = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemView == null) {
        break missingId;
      }
      PriceItemBinding bottomItem = PriceItemBinding.bind(bottomItemView);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListDialogBinding((LinearLayout) rootView, confirmButton, cancelButton, optionList, topItem, middleItem, bottomItem);
    }
    // Reached only through a break. The resource name of the id makes the message point at the
    // missing view, for example a name ending in "id/optionList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
