/*
 * Wraps the item_text layout, whose root is a FrameLayout holding one TextView, and exposes both
 * as typed fields. Callers either inflate, which builds the view tree and hands it to bind, or
 * call bind on a tree they already have. bind looks up the text view and throws a
 * NullPointerException naming the missing ID if it is absent.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTextContent;

  @NonNull
  public final FrameLayout itemTextParent;

  private ItemTextBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTextContent,
      @NonNull FrameLayout itemTextParent) {
    this.rootView = rootView;
    this.itemTextContent = itemTextContent;
    this.itemTextParent = itemTextParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_text_content;
      TextView itemTextContent = ViewBindings.findChildViewById(rootView, id);
      if (itemTextContent == null) {
        break missingId;
      }

      // itemTextParent is the root itself, so it and getRoot() return the same FrameLayout.
      FrameLayout itemTextParent = (FrameLayout) rootView;

      return new ItemTextBinding((FrameLayout) rootView, itemTextContent, itemTextParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
