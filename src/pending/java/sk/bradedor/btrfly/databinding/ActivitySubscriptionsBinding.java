/*
 * Holds typed references to the root ConstraintLayout of the activity_subscriptions layout and to
 * six child views under it, among them a TabLayout and a ViewPager2. Callers either inflate the
 * layout or pass an existing tree to bind. bind resolves each child by id in a fixed order and
 * throws on the first one it cannot find, so a built binding never has a null field.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_subscriptions} layout.
 * @see ViewBinding
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivitySubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView subTitleText, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progress = progress;
    this.subTitleText = subTitleText;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the view represented by this class without a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller has to place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, the view is added
    // afterwards, which needs a non-null parent.
    View view = inflater.inflate(sk.bradedor.btrfly.R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind {@code view} to a new instance of this class.
   * @return The view represented by this class.
   * @throws NullPointerException if a required child view is missing.
   * @throws ClassCastException if {@code view} is not of type {@link ConstraintLayout}.
   */
  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View view) {
      // Records the id of the current lookup so that a failure can be reported by name.
      int id;
      missingId: {
          // The first missing view in this order decides the error, so if both tabLayout and
          // viewPager are absent, only tabLayout is reported.
          id = sk.simpleoffice.btrfly.app.R.id.progress;
          ProgressBar progress = ViewBindings.findChildViewById(view, id);
          if (progress != null) {
              id = R.id.subTitleText;
              TextView subTitleText = ViewBindings.findChildViewById(view, id);
              if (subTitleText != null) {
                  id = sk.simpleoffice.btrfly.app.R.id.tabLayout;
                  TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                  if (tabLayout != null) {
                      id = R.id.titleText;
                      TextView titleText = ViewBindings.findChildViewById(view, id);
                      if (titleText != null) {
                          id = sk.simpleoffice.btrfly.app.R.id.toolbar;
                          Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                          if (toolbar != null) {
                              id = sk.simpleoffice.btrfly.app.R.id.viewPager;
                              ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                              if (viewPager != null) {
                                  // Only reached when all six children were found.
                                  return new ActivitySubscriptionsBinding((ConstraintLayout)view,
                                          progress, subTitleText, tabLayout, titleText, toolbar,
                                          viewPager);
                              }
                          }
                      }
                  }
              }
          }
          // Every failure path lands here, with id left at the lookup that returned null.
          break missingId;
      }
      // getResourceName gives a package:type/entry string, so a missing toolbar yields a message
      // ending in id/toolbar.
      String missingId1 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
