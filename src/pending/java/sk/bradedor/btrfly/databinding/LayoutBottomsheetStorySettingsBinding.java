/*
 * Binds the layout_bottomsheet_story_settings layout, a CoordinatorLayout root holding a
 * constraint Barrier, three MaterialButtons and three TextViews. Callers inflate it, optionally
 * into a parent, or bind an existing tree. Either way bind looks up all seven children by ID in a
 * fixed order and builds the binding only when every one is found. The first missing child ends
 * the search and its resource name goes into a NullPointerException, so the fields of a returned
 * binding are never null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sk.bradedor.btrfly.R;

public final class LayoutBottomsheetStorySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton storySettingsButtonPrivate;

  @NonNull
  public final MaterialButton storySettingsButtonPublic;

  @NonNull
  public final MaterialButton storySettingsButtonSave;

  @NonNull
  public final TextView storySettingsTitle;

  @NonNull
  public final TextView storySettingsTitlePrivate;

  @NonNull
  public final TextView storySettingsTitlePublic;

  private LayoutBottomsheetStorySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton storySettingsButtonPrivate,
      @NonNull MaterialButton storySettingsButtonPublic,
      @NonNull MaterialButton storySettingsButtonSave, @NonNull TextView storySettingsTitle,
      @NonNull TextView storySettingsTitlePrivate, @NonNull TextView storySettingsTitlePublic) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.storySettingsButtonPrivate = storySettingsButtonPrivate;
    this.storySettingsButtonPublic = storySettingsButtonPublic;
    this.storySettingsButtonSave = storySettingsButtonSave;
    this.storySettingsTitle = storySettingsTitle;
    this.storySettingsTitlePrivate = storySettingsTitlePrivate;
    this.storySettingsTitlePublic = storySettingsTitlePublic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetStorySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetStorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root without adding it.
    // Attaching is left to addView, which runs only for attachToParent true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_bottomsheet_story_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetStorySettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Even the Barrier, which only positions other views, is required: a layout without it makes
      // bind throw.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The buttons are matched as MaterialButton. A view with one of these IDs but of another
      // class throws ClassCastException at the assignment, before the null check runs.
      id = R.id.story_settings_button_private;
      MaterialButton storySettingsButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsButtonPrivate == null) {
        break missingId;
      }

      id = R.id.story_settings_button_public;
      MaterialButton storySettingsButtonPublic = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsButtonPublic == null) {
        break missingId;
      }

      id = R.id.story_settings_button_save;
      MaterialButton storySettingsButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsButtonSave == null) {
        break missingId;
      }

      // The three titles are checked after the buttons, so a layout missing both a button and a
      // title reports the button.
      id = R.id.story_settings_title;
      TextView storySettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsTitle == null) {
        break missingId;
      }

      id = R.id.story_settings_title_private;
      TextView storySettingsTitlePrivate = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsTitlePrivate == null) {
        break missingId;
      }

      id = R.id.story_settings_title_public;
      TextView storySettingsTitlePublic = ViewBindings.findChildViewById(rootView, id);
      if (storySettingsTitlePublic == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a root of another type throws ClassCastException
      // here.
      return new LayoutBottomsheetStorySettingsBinding((CoordinatorLayout) rootView, barrier,
          storySettingsButtonPrivate, storySettingsButtonPublic, storySettingsButtonSave,
          storySettingsTitle, storySettingsTitlePrivate, storySettingsTitlePublic);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
