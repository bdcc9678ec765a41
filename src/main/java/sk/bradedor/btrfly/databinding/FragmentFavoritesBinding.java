/*
 * Gives typed access to the fragment_favorites layout: a FrameLayout root with a RecyclerView and
 * a SwipeRefreshLayout. inflate creates the view tree and hands it to bind, which resolves both
 * children by ID before it constructs the binding. Callers therefore get either a complete binding
 * or an exception.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView favorites;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView favorites, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.favorites = favorites;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The view is inflated detached and then added,
   * so the method returns the layout root rather than the container.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, id names it in the error.
    int id;
    // favorites is checked before swipe, so if both are absent the error names favorites and swipe
    // is never looked up.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // All lookups passed. The cast throws ClassCastException if the bound view is not a
      // FrameLayout.
      return new FragmentFavoritesBinding((FrameLayout) rootView, favorites, swipe);
    }
    // getResourceName turns the numeric ID that failed into its resource name, so the message
    // reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
