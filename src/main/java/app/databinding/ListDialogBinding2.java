/*
 * View binding for a list dialog. inflate creates the layout, and bind locates each required child
 * by id, wrapping the three included price rows in their own PriceItemBinding. bind checks the
 * children in a fixed order and leaves the labeled block at the first one that is absent, so the
 * exception names exactly that id. Only a complete set reaches the private constructor. All fields
 * are final, and getRoot returns the LinearLayout root.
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
 * List dialog (list_dialog2) with three included price rows, a benefits list, and confirm and cancel buttons.
 */
public final class ListDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ListView optionList;

  @NonNull
  public final PriceItemBinding firstButton;

  @NonNull
  public final PriceItemBinding secondButton;

  @NonNull
  public final PriceItemBinding thirdButton;

  @NonNull
  public final Button cancelButton;

  private ListDialogBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull ListView optionList, @NonNull PriceItemBinding firstButton, @NonNull PriceItemBinding secondButton, @NonNull PriceItemBinding thirdButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.optionList = optionList;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, whereas attach true would return
    // parent; the view is added afterwards only when requested.
    View root = inflater.inflate(R.layout.list_dialog2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.optionList;
      ListView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.firstButton;
      // The included row is first found as a plain View and only then bound, so a missing include
      // is reported under its own id.
      View firstButtonView = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonView == null) {
        break missingId;
      }
      PriceItemBinding firstButton = PriceItemBinding.bind(firstButtonView);

      id = R.id.secondButton;
      View secondButtonView = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonView == null) {
        break missingId;
      }
      PriceItemBinding secondButton = PriceItemBinding.bind(secondButtonView);

      id = R.id.thirdButton;
      View thirdButtonView = ViewBindings.findChildViewById(rootView, id);
      if (thirdButtonView == null) {
        break missingId;
      }
      PriceItemBinding thirdButton = PriceItemBinding.bind(thirdButtonView);

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with ClassCastException.
      return new ListDialogBinding2((LinearLayout) rootView, confirmButton, optionList, firstButton, secondButton, thirdButton, cancelButton);
    }
    // Reached only through a break, with id still holding the view that was missing, for example
    // R.id.optionList when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
