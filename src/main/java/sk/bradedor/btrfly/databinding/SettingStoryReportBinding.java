/*
 * Binds the setting_story_report layout, a CoordinatorLayout root holding a mute Button and a
 * report Button. inflate builds the view tree, and bind checks that both buttons exist before
 * exposing them as fields. If a button is absent, bind throws instead of returning a partly filled
 * holder.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class SettingStoryReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button muteStory;

  @NonNull
  public final Button reportStory;

  private SettingStoryReportBinding(@NonNull CoordinatorLayout rootView, @NonNull Button muteStory,
      @NonNull Button reportStory) {
    this.rootView = rootView;
    this.muteStory = muteStory;
    this.reportStory = reportStory;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingStoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container, so its XML layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingStoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_story_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingStoryReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // muteStory is searched for first. If both buttons are absent, the message names muteStory,
      // and reportStory is never looked up.
      id = R.id.muteStory;
      Button muteStory = ViewBindings.findChildViewById(rootView, id);
      if (muteStory == null) {
        break missingId;
      }

      id = R.id.reportStory;
      Button reportStory = ViewBindings.findChildViewById(rootView, id);
      if (reportStory == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null, so every public field is set.
      return new SettingStoryReportBinding((CoordinatorLayout) rootView, muteStory, reportStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets callers treat each field as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
