/*
 * Binds the item_user_story layout: a ConstraintLayout root with an image, two plain views named
 * reverse and skip, and a StoriesProgressView. Both inflate overloads end in bind, which looks up
 * the four children in declaration order and throws a NullPointerException naming the first
 * missing ID. On success every field is non-null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView;

public final class ItemUserStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final StoriesProgressView stories;

  private ItemUserStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View reverse, @NonNull View skip, @NonNull StoriesProgressView stories) {
    this.rootView = rootView;
    this.image = image;
    this.reverse = reverse;
    this.skip = skip;
    this.stories = stories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserStoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // reverse and skip are typed as plain View, so any view class with these IDs satisfies the
      // lookup.
      id = sk.simpleoffice.btrfly.app.R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.stories;
      // The generic lookup result is cast to StoriesProgressView on assignment, so a view of
      // another class under this ID throws ClassCastException rather than yielding null.
      StoriesProgressView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      return new ItemUserStoryBinding((ConstraintLayout) rootView, image, reverse, skip, stories);
    }
    // id holds the ID of the lookup that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
