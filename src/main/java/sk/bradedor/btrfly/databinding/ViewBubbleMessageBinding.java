/*
 * Binds the view_bubble_message layout, a ConstraintLayout root with a LinearLayout of texts plus
 * title and body TextViews. The root is also exposed as showCaseMessageViewLayout. The inflate
 * overloads load the layout and pass its root to bind. bind looks up the three children in order,
 * reuses the root for the layout field, and builds the holder only if nothing is missing.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ViewBubbleMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTexts;

  /**
   * Refers to the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout showCaseMessageViewLayout;

  @NonNull
  public final TextView textViewShowCaseText;

  @NonNull
  public final TextView textViewShowCaseTitle;

  private ViewBubbleMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTexts,
      @NonNull ConstraintLayout showCaseMessageViewLayout,
      @NonNull TextView textViewShowCaseText,
      @NonNull TextView textViewShowCaseTitle) {
    this.rootView = rootView;
    this.layoutTexts = layoutTexts;
    this.showCaseMessageViewLayout = showCaseMessageViewLayout;
    this.textViewShowCaseText = textViewShowCaseText;
    this.textViewShowCaseTitle = textViewShowCaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root; with true it would return parent,
    // and bind's cast would fail.
    View root = inflater.inflate(R.layout.view_bubble_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups go layoutTexts, textViewShowCaseText, textViewShowCaseTitle. If layoutTexts is
      // found but the body text is absent, id is left at R.id.textViewShowCaseText and the title
      // is never looked up.
      id = R.id.layoutTexts;
      LinearLayout layoutTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexts == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root; if the root is not a ConstraintLayout, this throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout showCaseMessageViewLayout = (ConstraintLayout) rootView;

      id = R.id.textViewShowCaseText;
      TextView textViewShowCaseText = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowCaseText == null) {
        break missingId;
      }

      id = R.id.textViewShowCaseTitle;
      TextView textViewShowCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowCaseTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; both this argument and showCaseMessageViewLayout are
      // the same view.
      return new ViewBubbleMessageBinding((ConstraintLayout) rootView, layoutTexts,
          showCaseMessageViewLayout, textViewShowCaseText, textViewShowCaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name stands in for a null return, so a returned
    // binding never has an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
