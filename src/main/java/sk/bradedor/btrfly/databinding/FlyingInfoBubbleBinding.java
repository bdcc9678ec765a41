/*
 * Binds the flying_info_bubble layout, which is inflated straight into a parent the caller
 * supplies instead of into a root of its own. inflate adds the layout's content to that parent and
 * then binds the parent itself. So getRoot returns the caller's container, and the three image
 * containers, the title and moreText are found beneath it.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.bradedor.btrfly.R;

public final class FlyingInfoBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout image1;

  @NonNull
  public final RelativeLayout image2;

  @NonNull
  public final RelativeLayout image3;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView title;

  private FlyingInfoBubbleBinding(@NonNull View rootView, @NonNull RelativeLayout image1,
      @NonNull RelativeLayout image2, @NonNull RelativeLayout image3, @NonNull TextView moreText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.moreText = moreText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyingInfoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content is attached to it and it becomes the binding's
    // root. A null parent throws here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to a non-null root. That is why bind receives
    // parent instead of a returned view.
    inflater.inflate(R.layout.flying_info_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static FlyingInfoBubbleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image1;
      RelativeLayout image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      RelativeLayout image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      RelativeLayout image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container that holds all five IDs is
      // accepted as the root.
      return new FlyingInfoBubbleBinding(rootView, image1, image2, image3, moreText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
