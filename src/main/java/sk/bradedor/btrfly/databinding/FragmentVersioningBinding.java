/*
 * Binds the fragment_versioning layout to a back button, download and skip buttons, a news
 * RecyclerView, a logo and two title texts. inflate creates the tree, with the root's layout
 * parameters resolved against the optional parent. bind then looks the children up one by one and
 * stops at the first that is absent, throwing a NullPointerException that names it. The root
 * ConstraintLayout is stored twice, as rootView and as fragmentViewersLayout, so both fields refer
 * to the same object.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sk.bradedor.btrfly.R;

public final class FragmentVersioningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton buttonDownload;

  @NonNull
  public final MaterialButton buttonSkip;

  /**
   * Not a child view: bind fills it with the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fragmentViewersLayout;

  @NonNull
  public final RecyclerView listNews;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleNewVersion;

  @NonNull
  public final TextView titleNewVersionDesc;

  private FragmentVersioningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton buttonDownload,
      @NonNull MaterialButton buttonSkip, @NonNull ConstraintLayout fragmentViewersLayout,
      @NonNull RecyclerView listNews, @NonNull ImageView logo, @NonNull TextView titleNewVersion,
      @NonNull TextView titleNewVersionDesc) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonDownload = buttonDownload;
    this.buttonSkip = buttonSkip;
    this.fragmentViewersLayout = fragmentViewersLayout;
    this.listNews = listNews;
    this.logo = logo;
    this.titleNewVersion = titleNewVersion;
    this.titleNewVersionDesc = titleNewVersionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root, not the parent, is returned.
    // Attachment happens only through the addView that follows, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_versioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersioningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.button_download;
      MaterialButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.button_skip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // No lookup or null check: the root is taken as this field. The cast throws
      // ClassCastException when the root is not a ConstraintLayout, but only after the first three
      // children were found.
      ConstraintLayout fragmentViewersLayout = (ConstraintLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.list_news;
      RecyclerView listNews = ViewBindings.findChildViewById(rootView, id);
      if (listNews == null) {
        break missingId;
      }

      // Lookups run in field order. If both logo and title_new_version were absent, only logo
      // would be reported, because id is overwritten only on the way to the next check.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title_new_version;
      TextView titleNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (titleNewVersion == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.title_new_version_desc;
      TextView titleNewVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleNewVersionDesc == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and fragmentViewersLayout end up as
      // the same instance.
      return new FragmentVersioningBinding((ConstraintLayout) rootView, backButton, buttonDownload,
          buttonSkip, fragmentViewersLayout, listNews, logo, titleNewVersion, titleNewVersionDesc);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
