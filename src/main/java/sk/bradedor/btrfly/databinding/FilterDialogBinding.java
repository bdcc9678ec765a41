/*
 * Binds the filter_dialog layout, a ConstraintLayout screen with a toolbar, back, close and apply
 * buttons, a location text field with its location button, age range and distance views, a switch,
 * dividers, a constraint Group and a progress bar. inflate creates the root and passes it to bind.
 * bind checks fifteen child IDs in sequence and builds the binding only when all of them are
 * found. Callers then reach each view through the public final fields, and getRoot returns the
 * ConstraintLayout to display.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView;
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView;

public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actualLocation;

  @NonNull
  public final DynamicRangeBarView age;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final ImageButton applyButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final DynamicSeekBarView distance;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
   * references. It is bound here like any view even though it draws nothing itself.
   */
  @NonNull
  public final Group groupOfViews;

  @NonNull
  public final EditText locationEt;

  @NonNull
  public final TextView onlineTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwitchCompat radioButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, and each field has already
   * passed a null check there.
   */
  private FilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actualLocation, @NonNull DynamicRangeBarView age,
      @NonNull TextView ageTitle, @NonNull ImageButton applyButton, @NonNull ImageButton backButton,
      @NonNull ImageButton closeButton, @NonNull DynamicSeekBarView distance, @NonNull View div1,
      @NonNull View div2, @NonNull Group groupOfViews, @NonNull EditText locationEt,
      @NonNull TextView onlineTitle, @NonNull ProgressBar progress,
      @NonNull SwitchCompat radioButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actualLocation = actualLocation;
    this.age = age;
    this.ageTitle = ageTitle;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.distance = distance;
    this.div1 = div1;
    this.div2 = div2;
    this.groupOfViews = groupOfViews;
    this.locationEt = locationEt;
    this.onlineTitle = onlineTitle;
    this.progress = progress;
    this.radioButton = radioButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is a separate
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The fifteen lookups run in field order, and each sets id before its search. When several
    // views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.actualLocation;
      ImageButton actualLocation = ViewBindings.findChildViewById(rootView, id);
      if (actualLocation == null) {
        break missingId;
      }

      id = R.id.age;
      DynamicRangeBarView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageTitle;
      TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      // Here the ID names differ from the field names (apply_button maps to applyButton,
      // back_button to backButton). A search of the layout for the field name will not find these
      // entries.
      id = R.id.apply_button;
      ImageButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.distance;
      DynamicSeekBarView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.groupOfViews;
      Group groupOfViews = ViewBindings.findChildViewById(rootView, id);
      if (groupOfViews == null) {
        break missingId;
      }

      id = R.id.locationEt;
      EditText locationEt = ViewBindings.findChildViewById(rootView, id);
      if (locationEt == null) {
        break missingId;
      }

      id = R.id.onlineTitle;
      TextView onlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioButton;
      SwitchCompat radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. With any other root type it throws
      // ClassCastException even after every lookup has succeeded.
      return new FilterDialogBinding((ConstraintLayout) rootView, actualLocation, age, ageTitle,
          applyButton, backButton, closeButton, distance, div1, div2, groupOfViews, locationEt,
          onlineTitle, progress, radioButton, toolbar);
    }
    // If the toolbar alone is missing, fourteen lookups pass, id is left as R.id.toolbar, and the
    // thrown message ends with ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
