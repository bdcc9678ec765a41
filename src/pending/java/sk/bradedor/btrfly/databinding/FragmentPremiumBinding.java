/*
 * Holds typed references to the views of the fragment_premium layout, whose root is a FrameLayout.
 * The inflate overloads build the tree and hand its root to bind. bind finds each required child
 * by id, throws naming the first missing id, and otherwise passes all the views to the private
 * constructor. Three included rows are exposed as LayoutSubscribeItemBinding objects rather than
 * raw views, each bound from its included root during the same pass.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to FrameLayout, so
   * binding any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final ListView option;

  /**
   * Wraps the view included with id premium1. Its own child views are reached through this
   * binding, and premium1.getRoot() gives the included root.
   */
  @NonNull
  public final LayoutSubscribeItemBinding premium1;

  @NonNull
  public final LayoutSubscribeItemBinding premium2;

  @NonNull
  public final LayoutSubscribeItemBinding premium3;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final Button refresh;

  @NonNull
  public final ImageView secureIcon;

  @NonNull
  public final TextView secureTitle;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whatTitle;

  private FragmentPremiumBinding(@NonNull FrameLayout rootView, @NonNull Button activate,
      @NonNull ListView option, @NonNull LayoutSubscribeItemBinding premium1,
      @NonNull LayoutSubscribeItemBinding premium2, @NonNull LayoutSubscribeItemBinding premium3,
      @NonNull TextView privacy, @NonNull Button refresh, @NonNull ImageView secureIcon,
      @NonNull TextView secureTitle, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView whatTitle) {
    this.rootView = rootView;
    this.activate = activate;
    this.option = option;
    this.premium1 = premium1;
    this.premium2 = premium2;
    this.premium3 = premium3;
    this.privacy = privacy;
    this.refresh = refresh;
    this.secureIcon = secureIcon;
    this.secureTitle = secureTitle;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.whatTitle = whatTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it is used only to supply the
   * root's LayoutParams, and bind runs after any attach.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Same labeled-block pattern as the photo binding: each failed lookup breaks out with id set
    // to the searched id. Lookups run in source order, so only the first missing view is named.
    missingId: {
      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.option;
      ListView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.premium1;
      // Looked up as a plain View because LayoutSubscribeItemBinding.bind takes the included root
      // as it is. A missing include breaks here with id set to R.id.premium1.
      View premium1 = ViewBindings.findChildViewById(rootView, id);
      if (premium1 == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a non-null view. Any
      // exception it raises propagates out of this method directly, bypassing the throw below.
      LayoutSubscribeItemBinding binding_premium1 = LayoutSubscribeItemBinding.bind(premium1);

      id = R.id.premium2;
      View premium2 = ViewBindings.findChildViewById(rootView, id);
      if (premium2 == null) {
        break missingId;
      }
      LayoutSubscribeItemBinding binding_premium2 = LayoutSubscribeItemBinding.bind(premium2);

      id = R.id.premium3;
      View premium3 = ViewBindings.findChildViewById(rootView, id);
      if (premium3 == null) {
        break missingId;
      }
      LayoutSubscribeItemBinding binding_premium3 = LayoutSubscribeItemBinding.bind(premium3);

      // Resolved through the sk.simpleoffice.btrfly.app R class rather than the imported one. If
      // that id does not match the view in fragment_premium, this lookup returns null and the
      // binding fails here.
      id = sk.simpleoffice.btrfly.app.R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.secureIcon;
      ImageView secureIcon = ViewBindings.findChildViewById(rootView, id);
      if (secureIcon == null) {
        break missingId;
      }

      id = R.id.secureTitle;
      TextView secureTitle = ViewBindings.findChildViewById(rootView, id);
      if (secureTitle == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatTitle;
      TextView whatTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The three premium arguments are the nested
      // bindings, not the looked-up views, and all fourteen arguments must follow the
      // constructor's parameter order.
      return new FragmentPremiumBinding((FrameLayout) rootView, activate, option, binding_premium1,
          binding_premium2, binding_premium3, privacy, refresh, secureIcon, secureTitle,
          subTitleText, titleText, toolbar, whatTitle);
    }
    // Builds the message from the resource name of the first missing id. getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
