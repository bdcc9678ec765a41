/*
 * Binds a nearby-people layout rooted in a ConstraintLayout that holds a HexagonRecyclerView2 of
 * users and a TextView for when no more users remain. bind finds these two children by ID and
 * throws a NullPointerException naming the first one missing. inflate creates the hierarchy and
 * passes it to bind.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;

public final class FragmentPeopleAroundNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noMoreUser;

  @NonNull
  public final HexagonRecyclerView2 usersNearby;

  private FragmentPeopleAroundNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noMoreUser, @NonNull HexagonRecyclerView2 usersNearby) {
    this.rootView = rootView;
    this.noMoreUser = noMoreUser;
    this.usersNearby = usersNearby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleAroundNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleAroundNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_people_around_nearby, parent, false);
    // With attachToParent true and a null parent, this call fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleAroundNearbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // noMoreUser is looked up first, so if both views are missing, the message names noMoreUser.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.noMoreUser;
      TextView noMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (noMoreUser == null) {
        break missingId;
      }

      id = R.id.users_nearby;
      HexagonRecyclerView2 usersNearby = ViewBindings.findChildViewById(rootView, id);
      if (usersNearby == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      // It runs only after both children have been found.
      return new FragmentPeopleAroundNearbyBinding((ConstraintLayout) rootView, noMoreUser,
          usersNearby);
    }
    // id still holds the ID of the lookup that failed, because the break happens before id is
    // changed again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
