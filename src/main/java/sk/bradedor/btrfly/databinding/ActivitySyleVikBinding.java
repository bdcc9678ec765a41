package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_stories_camera} layout.
 * @see ViewBinding
 */
public final class ActivitySyleVikBinding implements ViewBinding {
  /**
   * The root and fragmentContainer are the same FragmentContainerView, and the layout has no child
   * views to look up.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivitySyleVikBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflate the view represented by this class without a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivitySyleVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivitySyleVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and attachment follows below only when requested.
    View view = inflater.inflate(R.layout.activity_stories_camera, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind {@code view} to a new instance of this class.
   * @return The view represented by this class.
   * @throws NullPointerException if {@code view} is null.
   * @throws ClassCastException if {@code view} is not of type
   *     {@link FragmentContainerView}.
   */
  @NonNull
  public static ActivitySyleVikBinding bind(@NonNull View view) {
    // A null view fails here with the message rootView, before the cast runs.
    Objects.requireNonNull(view, "rootView");
    // The same view is passed twice because the container is the root, and the cast throws if the
    // root is of another type.
    return new ActivitySyleVikBinding((FragmentContainerView) view, (FragmentContainerView) view
    );
  }
}
