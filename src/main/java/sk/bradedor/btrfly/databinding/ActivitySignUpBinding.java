package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_sign_up} layout.
 * @see ViewBinding
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from inflate or bind, which check every required child first.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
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
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so the layout params come from the
    // parent while the add stays manual.
    View view = inflater.inflate(sk.bradedor.btrfly.R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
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
  public static ActivitySignUpBinding bind(@NonNull View view) {
      int id;
      // Each lookup overwrites id before it runs, so on a miss id holds the first view that was
      // not found, and that name is the one reported.
      missingId: {
          id = R.id.contentContainer;
          FragmentContainerView contentContainer = ViewBindings.findChildViewById(view, id);
          if (contentContainer != null) {
              // The toolbar id comes from the app module's R class, unlike contentContainer.
              id = sk.simpleoffice.btrfly.app.R.id.toolbar;
              Toolbar toolbar = ViewBindings.findChildViewById(view, id);
              if (toolbar != null) {
                  return new ActivitySignUpBinding((ConstraintLayout)view, contentContainer, toolbar);
              }
          }
          break missingId;
      }
      // The id is turned into its resource name so the exception names the missing view rather
      // than giving a raw number.
      String missingId1 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
