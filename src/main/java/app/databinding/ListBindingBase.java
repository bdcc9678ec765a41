/*
 * inflate creates the layout, attaches it on request and hands it to bind. bind finds each
 * required view by id, wraps the included bar's view in its own PriceItemBinding and builds the
 * binding. The private constructor leaves bind as the only way to create one.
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
 * List layout (list_binding_base) with add and cancel buttons and one included price bar.
 */
public final class ListBindingBase implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final PriceItemBinding includedBar;

  @NonNull
  public final ListView listView;

  private ListBindingBase(@NonNull LinearLayout rootView, @NonNull MaterialButton addButton, @NonNull Button cancelButton, @NonNull PriceItemBinding includedBar, @NonNull ListView listView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.includedBar = includedBar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no layout params from a parent are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view separately keeps bind's argument the
    // layout root rather than the parent, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_binding_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBindingBase bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.includedBar;
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      // The included bar is bound as soon as it is found, so any exception from
      // PriceItemBinding.bind comes before the listView check.
      PriceItemBinding includedBar = PriceItemBinding.bind(includedBarView);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new ListBindingBase((LinearLayout) rootView, addButton, cancelButton, includedBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
