/*
 * Holds the two required children of the threads fragment layout, a RecyclerView and an
 * OnlyVerticalSwipeRefreshLayout, under a FrameLayout root. inflate builds the tree and passes it
 * to bind. bind looks up both views and throws a NullPointerException naming the first missing id.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.swipe.OnlyVerticalSwipeRefreshLayout;

public final class FragmentThreadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipe;

  private FragmentThreadsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView messages,
      @NonNull OnlyVerticalSwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.messages = messages;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. When attachToParent is true the parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Messages is checked before swipe. If both are absent, only the messages id is reported,
    // because the first break ends the block.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.swipe;
      OnlyVerticalSwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_threads has a different top-level view
      // type.
      return new FragmentThreadsBinding((FrameLayout) rootView, messages, swipe);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
