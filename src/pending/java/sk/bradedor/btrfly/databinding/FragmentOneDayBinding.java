/*
 * Binds the one-day layout. bind looks up eleven child views by ID inside the root FrameLayout and
 * stores them in final public fields, so a fragment can reach each view without further lookups.
 * Both inflate overloads end in bind, and bind also works on a view inflated elsewhere. The child
 * oneDay is not kept as a raw view: it is wrapped in its own LayoutSubscribeItemBinding, so its
 * inner views are resolved during the same bind. The first missing child aborts the whole bind
 * with an exception naming that resource.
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

public final class FragmentOneDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final LayoutSubscribeItemBinding oneDay;

  @NonNull
  public final ListView option;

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

  /**
   * The constructor is private, so instances come only from bind, which checks that every argument
   * was found before calling it.
   */
  private FragmentOneDayBinding(@NonNull FrameLayout rootView, @NonNull Button activate,
      @NonNull LayoutSubscribeItemBinding oneDay, @NonNull ListView option,
      @NonNull TextView privacy, @NonNull Button refresh, @NonNull ImageView secureIcon,
      @NonNull TextView secureTitle, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView whatTitle) {
    this.rootView = rootView;
    this.activate = activate;
    this.oneDay = oneDay;
    this.option = option;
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
  public static FragmentOneDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_day, parent, false);
    // With attachToParent true and a null parent, this call fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a check breaks out of this block, id
    // still holds the ID that was not found, and the code after the block turns it into a readable
    // name. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.oneDay;
      View oneDay = ViewBindings.findChildViewById(rootView, id);
      if (oneDay == null) {
        break missingId;
      }
      // The nested layout is bound at once, so a missing view inside it also surfaces from this
      // bind call, before the remaining lookups run.
      LayoutSubscribeItemBinding binding_oneDay = LayoutSubscribeItemBinding.bind(oneDay);

      id = R.id.option;
      ListView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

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

      // This line is reached only when all eleven lookups succeed. The cast assumes the layout's
      // root is a FrameLayout.
      return new FragmentOneDayBinding((FrameLayout) rootView, activate, binding_oneDay, option,
          privacy, refresh, secureIcon, secureTitle, subTitleText, titleText, toolbar, whatTitle);
    }
    // getResourceName gives the package:type/entry form. For example, a missing refresh view
    // produces a message ending in id/refresh rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
