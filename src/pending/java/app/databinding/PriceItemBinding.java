/*
 * Wraps an already inflated price row, reaching its views through ViewFinder and the R.ViewIds
 * ids, and exposes them as final fields behind BindingRoot. bind checks the eight children in a
 * fixed order and casts each to its expected type. It returns a holder only if all of them are
 * present; otherwise it throws NullPointerException naming the first missing id. Here
 * content_price is held as a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;
import sk.simpleoffice.btrfly.app.R;
import views.ViewFinder;

public final class PriceItemBinding implements BindingRoot {
  public final ConstraintLayout rootView;

  public final View border;

  public final ConstraintLayout contentPrice;

  public final TextView cost;

  public final TextView hourTitle;

  public final TextView normalCost;

  public final TextView popular;

  public final ProgressBar progress;

  public final TextView timeTitle;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists.
   */
  public PriceItemBinding(ConstraintLayout rootView, View border, ConstraintLayout contentPrice,
      TextView cost, TextView hourTitle, TextView normalCost, TextView popular,
      ProgressBar progress, TextView timeTitle) {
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
  public final View getRoot() {
    return rootView;
  }

  public static PriceItemBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.border;
      View border = ViewFinder.findViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.ViewIds.content_price;
      // A null result passes the cast and is caught by the check below; a non-null view of another
      // type throws ClassCastException at the cast instead.
      ConstraintLayout contentPrice = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
      if (contentPrice == null) {
        break missingId;
      }

      id = R.ViewIds.cost;
      TextView cost = (TextView) ViewFinder.findViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.ViewIds.hourTitle;
      TextView hourTitle = (TextView) ViewFinder.findViewById(rootView, id);
      if (hourTitle == null) {
        break missingId;
      }

      id = R.ViewIds.normalCost;
      TextView normalCost = (TextView) ViewFinder.findViewById(rootView, id);
      if (normalCost == null) {
        break missingId;
      }

      id = R.ViewIds.popular;
      TextView popular = (TextView) ViewFinder.findViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.ViewIds.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.ViewIds.timeTitle;
      TextView timeTitle = (TextView) ViewFinder.findViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // The root itself is cast as well, so bind needs a ConstraintLayout root.
      return new PriceItemBinding((ConstraintLayout) rootView, border, contentPrice, cost,
          hourTitle, normalCost, popular, progress, timeTitle);
    }
    // id holds the last value assigned before the break, which is the id of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
