package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_user_detail} layout.
 * @see ViewBinding
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private ActivityUserDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelBtn,
      @NonNull FragmentContainerView contentContainer, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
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
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the parent receives it below only when attachToParent is
    // true.
    View view = inflater.inflate(sk.bradedor.btrfly.R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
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
  public static ActivityUserDetailBinding bind(@NonNull View view) {
      int id;
      // Required children are checked in the order cancelBtn, contentContainer, toolbar,
      // toolbarLayout; id keeps the last one tried, so the error names the first that is missing.
      missingId: {
          id = R.id.cancel_btn;
          Button cancelBtn = ViewBindings.findChildViewById(view, id);
          if (cancelBtn != null) {
              id = R.id.contentContainer;
              FragmentContainerView contentContainer = ViewBindings.findChildViewById(view, id);
              if (contentContainer != null) {
                  id = sk.simpleoffice.btrfly.app.R.id.toolbar;
                  Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                  if (toolbar != null) {
                      // toolbarLayout is a ConstraintLayout found by id, distinct from the root
                      // view.
                      id = R.id.toolbarLayout;
                      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(view, id);
                      if (toolbarLayout != null) {
                          // The root cast throws ClassCastException if the layout root is not a
                          // ConstraintLayout.
                          return new ActivityUserDetailBinding((ConstraintLayout)view, cancelBtn,
                                  contentContainer, toolbar, toolbarLayout);
                      }
                  }
              }
          }
          break missingId;
      }

      // The id is resolved to its resource name for the error message.
      String missingId1 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
