/*
 * Gives typed access to the fragment_likes layout: a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the views and calls bind, and bind fetches each child by ID.
 * The binding exists only when both children are present; otherwise bind throws.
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

public final class FragmentLikesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child views are public final fields and are set once in the
   * constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView likes;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentLikesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView likes,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.likes = likes;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater give the root layout params that fit that container.
   * addView then attaches it only on request, and a null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, id names it in the error.
    int id;
    // Lookups run in field order, likes then swipe, and the first one that is null ends the block.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.likes;
      RecyclerView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new FragmentLikesBinding((FrameLayout) rootView, likes, swipe);
    }
    // id is whichever ID was assigned last before the break. For example, a layout lacking likes
    // reports the likes resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
