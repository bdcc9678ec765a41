/*
 * Connects the fragment_venue layout to typed references for its tab strip and ViewPager2 pager.
 * Either inflate overload creates the view tree and hands it to bind, which looks up both children
 * by id, casts the root to ConstraintLayout and builds the immutable holder. bind can also be
 * called directly on a view inflated elsewhere. A missing child ends in a NullPointerException
 * naming the absent id, so a returned instance always holds non-null fields.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sk.bradedor.btrfly.R;

public final class FragmentVenueBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after both lookups returned non-null views.
   */
  private FragmentVenueBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout attributes written on the root tag are not turned into layout
    // parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated for it. Attaching happens
    // separately below, and attachToParent true with a null parent fails on addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVenueBinding((ConstraintLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
