/*
 * Gives typed access to eight child views of a subscription item layout rooted at a
 * ConstraintLayout: a plain border view, a price container, five text views and a progress bar.
 * inflate inflates the layout and hands the root to bind. bind finds each child by id in field
 * order and throws, naming the first one missing. Only a complete set produces a binding.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class LayoutSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ConstraintLayout contentPrice;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView hourTitle;

  @NonNull
  public final TextView normalCost;

  @NonNull
  public final TextView popular;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView timeTitle;

  private LayoutSubscribeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ConstraintLayout contentPrice, @NonNull TextView cost, @NonNull TextView hourTitle,
      @NonNull TextView normalCost, @NonNull TextView popular, @NonNull ProgressBar progress,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.border = border;
    this.contentPrice = contentPrice;
    this.cost = cost;
    this.hourTitle = hourTitle;
    this.normalCost = normalCost;
    this.popular = popular;
    this.progress = progress;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; the parent only supplies layout params, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a failed search leaves it pointing at the missing view.
    // Example: border through hourTitle are found and normalCost is missing; id holds the
    // normalCost id, popular, progress and timeTitle are skipped, and the message names
    // normalCost.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.content_price;
      ConstraintLayout contentPrice = ViewBindings.findChildViewById(rootView, id);
      if (contentPrice == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.hourTitle;
      TextView hourTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourTitle == null) {
        break missingId;
      }

      id = R.id.normalCost;
      TextView normalCost = ViewBindings.findChildViewById(rootView, id);
      if (normalCost == null) {
        break missingId;
      }

      id = R.id.popular;
      TextView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.progress;
      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not a ProgressBar throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new LayoutSubscribeItemBinding((ConstraintLayout) rootView, border, contentPrice, cost,
          hourTitle, normalCost, popular, progress, timeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
