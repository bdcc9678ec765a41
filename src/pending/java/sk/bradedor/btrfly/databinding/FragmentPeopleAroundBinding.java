/*
 * Holds references to the people-around screen. Its root FrameLayout contains two TabItem views,
 * two constraint layouts, a stories list with its title, a vertical-only swipe refresh container,
 * a tab strip and a ViewPager2. bind resolves nine children by ID, one after another, and stops at
 * the first missing one; the root itself needs no lookup. fragmentPeopleAroundLayoutRoot and the
 * private rootView end up as the same FrameLayout, so either gives the top-level view. The inflate
 * overloads only create the view hierarchy and then delegate to bind.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.swipe.OnlyVerticalSwipeRefreshLayout;

public final class FragmentPeopleAroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabItem bluetoothTab;

  @NonNull
  public final ConstraintLayout fragmentPeopleAroundLayoutMain;

  @NonNull
  public final ConstraintLayout fragmentPeopleAroundLayoutMain2;

  @NonNull
  public final FrameLayout fragmentPeopleAroundLayoutRoot;

  @NonNull
  public final RecyclerView fragmentPeopleAroundStories;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout fragmentPeopleAroundSwipe;

  @NonNull
  public final TabLayout fragmentPeopleAroundTabLayout;

  @NonNull
  public final TabItem gpsTab;

  @NonNull
  public final TextView storiesTitle;

  @NonNull
  public final ViewPager2 viewPagerAround;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * construction finishes.
   */
  private FragmentPeopleAroundBinding(@NonNull FrameLayout rootView, @NonNull TabItem bluetoothTab,
      @NonNull ConstraintLayout fragmentPeopleAroundLayoutMain,
      @NonNull ConstraintLayout fragmentPeopleAroundLayoutMain2,
      @NonNull FrameLayout fragmentPeopleAroundLayoutRoot,
      @NonNull RecyclerView fragmentPeopleAroundStories,
      @NonNull OnlyVerticalSwipeRefreshLayout fragmentPeopleAroundSwipe,
      @NonNull TabLayout fragmentPeopleAroundTabLayout, @NonNull TabItem gpsTab,
      @NonNull TextView storiesTitle, @NonNull ViewPager2 viewPagerAround) {
    this.rootView = rootView;
    this.bluetoothTab = bluetoothTab;
    this.fragmentPeopleAroundLayoutMain = fragmentPeopleAroundLayoutMain;
    this.fragmentPeopleAroundLayoutMain2 = fragmentPeopleAroundLayoutMain2;
    this.fragmentPeopleAroundLayoutRoot = fragmentPeopleAroundLayoutRoot;
    this.fragmentPeopleAroundStories = fragmentPeopleAroundStories;
    this.fragmentPeopleAroundSwipe = fragmentPeopleAroundSwipe;
    this.fragmentPeopleAroundTabLayout = fragmentPeopleAroundTabLayout;
    this.gpsTab = gpsTab;
    this.storiesTitle = storiesTitle;
    this.viewPagerAround = viewPagerAround;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleAroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment in one place. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_people_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleAroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup, so when a check breaks out, it names the missing view.
    // For example, if the tab strip is absent, the stories list and swipe layout were already
    // found, and id holds the tab layout's ID when the message is built.
    missingId: {
      id = R.id.bluetoothTab;
      TabItem bluetoothTab = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTab == null) {
        break missingId;
      }

      id = R.id.fragment_people_around_layout_main;
      ConstraintLayout fragmentPeopleAroundLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeopleAroundLayoutMain == null) {
        break missingId;
      }

      id = R.id.fragment_people_around_layout_main2;
      ConstraintLayout fragmentPeopleAroundLayoutMain2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeopleAroundLayoutMain2 == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the layout root is not a FrameLayout, and that happens before the
      // later lookups run.
      FrameLayout fragmentPeopleAroundLayoutRoot = (FrameLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.fragment_people_around_stories;
      RecyclerView fragmentPeopleAroundStories = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeopleAroundStories == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.fragment_people_around_swipe;
      OnlyVerticalSwipeRefreshLayout fragmentPeopleAroundSwipe = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeopleAroundSwipe == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.fragment_people_around_tabLayout;
      TabLayout fragmentPeopleAroundTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeopleAroundTabLayout == null) {
        break missingId;
      }

      id = R.id.gpsTab;
      TabItem gpsTab = ViewBindings.findChildViewById(rootView, id);
      if (gpsTab == null) {
        break missingId;
      }

      id = R.id.stories_title;
      TextView storiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (storiesTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.view_pager_around;
      ViewPager2 viewPagerAround = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAround == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside fragmentPeopleAroundLayoutRoot, so both
      // constructor arguments refer to one object.
      return new FragmentPeopleAroundBinding((FrameLayout) rootView, bluetoothTab,
          fragmentPeopleAroundLayoutMain, fragmentPeopleAroundLayoutMain2,
          fragmentPeopleAroundLayoutRoot, fragmentPeopleAroundStories, fragmentPeopleAroundSwipe,
          fragmentPeopleAroundTabLayout, gpsTab, storiesTitle, viewPagerAround);
    }
    // This point is reached only through a break. The NullPointerException carries the resource
    // name rather than the raw integer, which makes a layout that lacks an expected view easy to
    // identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
