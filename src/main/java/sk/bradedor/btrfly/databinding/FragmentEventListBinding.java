/*
 * Gives typed access to the fragment_event_list layout: a ConstraintLayout root holding a
 * RecyclerView, a TextView and a SwipeRefreshLayout. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by ID and either builds the binding or throws,
 * naming the first child it could not find. An instance only holds the views it was given, so it
 * stays tied to that one inflated hierarchy.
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

public final class FragmentEventListBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind gets it by casting the view it was given, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final TextView soon;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentEventListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView events,
      @NonNull TextView soon, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.events = events;
    this.soon = soon;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root. Attaching is
   * done by addView here, so the returned view is the layout root itself, not the parent. A null
   * parent with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Throws instead of returning a partial binding, so every public field of a returned instance is
   * non-null.
   */
  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, id names it in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; only a complete
    // set of lookups reaches the return.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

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

      return new FragmentEventListBinding((ConstraintLayout) rootView, events, soon, swipe);
    }
    // id still holds the ID of the lookup that failed. For example, if events and soon are found
    // but swipe is not, the message names the swipe resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
