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

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_stories} layout.
 * @see ViewBinding
 */
public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout storiesLayout;

  @NonNull
  public final ViewPager2 users;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout storiesLayout, @NonNull ViewPager2 users) {
    this.rootView = rootView;
    this.storiesLayout = storiesLayout;
    this.users = users;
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
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when asked.
    View view = inflater.inflate(sk.bradedor.btrfly.R.layout.activity_stories, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here.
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
  public static ActivityStoriesBinding bind(@NonNull View view) {
      int id;
      missingId: {
          // The root itself serves as storiesLayout, so both fields point to the same view, and
          // the cast throws ClassCastException if the root is not a ConstraintLayout.
          ConstraintLayout storiesLayout = (ConstraintLayout)view;
          id = sk.simpleoffice.btrfly.app.R.id.users;
          ViewPager2 users = ViewBindings.findChildViewById(view, id);
          // users is the only child this binding requires.
          if (users == null) {
              break missingId;
          }

          return new ActivityStoriesBinding((ConstraintLayout)view, storiesLayout, users);
      }

      // Reached only when users was not found, so id always names that view.
      String missingId1 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
