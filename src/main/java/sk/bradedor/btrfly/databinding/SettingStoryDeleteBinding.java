/*
 * Binds the setting_story_delete layout, whose CoordinatorLayout root holds a delete Button and a
 * LinearLayout of buttons. inflate loads the layout and hands its root to bind. bind looks up the
 * two children in a fixed order and builds the holder only when both are present; otherwise it
 * throws with the name of the first id it could not find.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class SettingStoryDeleteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button deleteStory;

  @NonNull
  public final LinearLayout layoutButtons;

  private SettingStoryDeleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button deleteStory, @NonNull LinearLayout layoutButtons) {
    this.rootView = rootView;
    this.deleteStory = deleteStory;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingStoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingStoryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns the inflated root; with true the inflater would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.setting_story_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingStoryDeleteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if deleteStory is
      // found but layoutButtons is not, id is left at R.id.layoutButtons and only that name is
      // reported.
      id = R.id.deleteStory;
      Button deleteStory = ViewBindings.findChildViewById(rootView, id);
      if (deleteStory == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new SettingStoryDeleteBinding((CoordinatorLayout) rootView, deleteStory,
          layoutButtons);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
