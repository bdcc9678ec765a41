/*
 * Binds the flying_info_bubble_visit layout: a bubble with a title, an image container, a business
 * image, and close and visit buttons. inflate adds the layout's content to a required parent and
 * binds that parent, so getRoot returns the caller's container rather than a new view. bind looks
 * up the five children in order and throws a NullPointerException naming the first one missing.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import sk.bradedor.btrfly.R;

public final class FlyingInfoBubbleVisitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout image1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton visitButton;

  private FlyingInfoBubbleVisitBinding(@NonNull View rootView, @NonNull ImageView businessImage,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout image1, @NonNull TextView title,
      @NonNull ImageButton visitButton) {
    this.rootView = rootView;
    this.businessImage = businessImage;
    this.closeButton = closeButton;
    this.image1 = image1;
    this.title = title;
    this.visitButton = visitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyingInfoBubbleVisitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here with the message "parent". A non-null parent receives the
    // inflated content and then serves as the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.flying_info_bubble_visit, parent);
    return bind(parent);
  }

  @NonNull
  public static FlyingInfoBubbleVisitBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.businessImage;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image1;
      RelativeLayout image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitButton;
      ImageButton visitButton = ViewBindings.findChildViewById(rootView, id);
      if (visitButton == null) {
        break missingId;
      }

      // No cast is applied to rootView itself, so a wrong container shows up only as a missing or
      // mistyped child, not at this step.
      return new FlyingInfoBubbleVisitBinding(rootView, businessImage, closeButton, image1, title,
          visitButton);
    }
    // Example: a container lacking visitButton passes four lookups, id ends as R.id.visitButton,
    // and the message ends with ":id/visitButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
