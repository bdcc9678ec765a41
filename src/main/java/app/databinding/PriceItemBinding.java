/*
 * Inflates or wraps the price_item layout and exposes its eight child views as final fields.
 * inflate creates the view tree, adds it to the parent itself when asked, then hands it to bind.
 * bind looks each child up by id in a fixed order and builds the holder only when all of them are
 * found. The root must be a ConstraintLayout, since bind casts it.
 */
package app.databinding;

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

import sk.simpleoffice.btrfly.app.R;

/**
 * Holds the views of one price row (price_item): its border, price texts, period texts, badge and progress.
 */
public final class PriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView contentPrice;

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

  private PriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border, @NonNull TextView contentPrice, @NonNull TextView cost, @NonNull TextView hourTitle, @NonNull TextView normalCost, @NonNull TextView popular, @NonNull ProgressBar progress, @NonNull TextView timeTitle) {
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
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is not attached and its root layout parameters are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand; when attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.content_price;
      TextView contentPrice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PriceItemBinding((ConstraintLayout) rootView, border, contentPrice, cost, hourTitle, normalCost, popular, progress, timeTitle);
    }
    // Example: if border and content_price are found but cost is not, id still holds R.id.cost, so
    // the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
