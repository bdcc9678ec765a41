/*
 * Binds the setting_user_report layout: a CoordinatorLayout root with three Buttons, for a
 * fake-user report, an inappropriate-user report, and unblocking stories. The inflate overloads
 * produce the view tree and pass its root to bind. bind resolves the three buttons one after
 * another through a labelled block. Any miss jumps past the constructor to a single error path
 * that reports the id held at that moment.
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

public final class SettingUserReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button reportFakeUser;

  @NonNull
  public final Button reportInappropriateUser;

  @NonNull
  public final Button unblockStories;

  /**
   * The constructor is private, so a holder can only come from bind, which has already checked
   * that each view exists.
   */
  private SettingUserReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button reportFakeUser, @NonNull Button reportInappropriateUser,
      @NonNull Button unblockStories) {
    this.rootView = rootView;
    this.reportFakeUser = reportFakeUser;
    this.reportInappropriateUser = reportInappropriateUser;
    this.unblockStories = unblockStories;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_user_report, parent, false);
    // Attaching is done by hand after inflation, so the view bind sees is always the layout root
    // whichever way attachToParent is set; parent must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUserReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // For example, if the first two buttons are found but unblockStories is missing, id ends as
      // R.id.unblockStories and the exception names that entry.
      id = R.id.reportFakeUser;
      Button reportFakeUser = ViewBindings.findChildViewById(rootView, id);
      if (reportFakeUser == null) {
        break missingId;
      }

      id = R.id.reportInappropriateUser;
      Button reportInappropriateUser = ViewBindings.findChildViewById(rootView, id);
      if (reportInappropriateUser == null) {
        break missingId;
      }

      id = R.id.unblockStories;
      Button unblockStories = ViewBindings.findChildViewById(rootView, id);
      if (unblockStories == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
      // ClassCastException rather than NullPointerException.
      return new SettingUserReportBinding((CoordinatorLayout) rootView, reportFakeUser,
          reportInappropriateUser, unblockStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, such as "Missing required view
    // with ID: " followed by package:id/unblockStories.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
