/*
 * Binds the fragment_venue_list layout, giving typed access to a RecyclerView, a TextView and a
 * SwipeRefreshLayout in that layout. The inflate overloads create the view tree and defer to bind.
 * bind resolves the three children in a fixed order, casts the root to ConstraintLayout and only
 * then calls the private constructor that stores them. Any absent child stops binding with a
 * NullPointerException carrying that child's resource name.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class FragmentVenueListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView business;

  @NonNull
  public final TextView soon;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentVenueListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView business, @NonNull TextView soon, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.business = business;
    this.soon = soon;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and attaching is done only by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_venue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.business;
      RecyclerView business = ViewBindings.findChildViewById(rootView, id);
      if (business == null) {
        break missingId;
      }

      // The soon id comes from the imported R class, while business and swipe use the fully
      // qualified app R. Each must still resolve to a view inside this layout, or binding stops
      // here.
      id = R.id.soon;
      TextView soon = ViewBindings.findChildViewById(rootView, id);
      if (soon == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // including views bound directly rather than inflated by this class.
      return new FragmentVenueListBinding((ConstraintLayout) rootView, business, soon, swipe);
    }
    // Example: if business and soon are found but swipe is not, id still holds the swipe id here,
    // and the message names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
