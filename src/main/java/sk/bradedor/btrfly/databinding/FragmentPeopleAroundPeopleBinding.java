/*
 * Wraps a people-list layout whose root view is itself a HexagonRecyclerView2, so rootView and
 * usersPeople end up as the same object. Both inflate overloads create the view and then call
 * bind. bind can also be given a view inflated elsewhere.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;

public final class FragmentPeopleAroundPeopleBinding implements ViewBinding {
  @NonNull
  private final HexagonRecyclerView2 rootView;

  @NonNull
  public final HexagonRecyclerView2 usersPeople;

  private FragmentPeopleAroundPeopleBinding(@NonNull HexagonRecyclerView2 rootView,
      @NonNull HexagonRecyclerView2 usersPeople) {
    this.rootView = rootView;
    this.usersPeople = usersPeople;
  }

  @Override
  @NonNull
  public HexagonRecyclerView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleAroundPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleAroundPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attach is forced to false.
    // Attaching happens below, once, and only when asked; with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_people_around_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleAroundPeopleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is any other view type. No child lookup is
    // needed because the root and the list are one view.
    HexagonRecyclerView2 view = (HexagonRecyclerView2) rootView;
    return new FragmentPeopleAroundPeopleBinding(view, view);
  }
}
