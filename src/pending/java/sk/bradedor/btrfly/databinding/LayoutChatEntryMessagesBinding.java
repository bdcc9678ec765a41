/*
 * Gives typed access to nine child views of a chat entry layout rooted at a ConstraintLayout,
 * grouped in three sets of a ConstraintLayout, an icon and a text. inflate inflates the layout and
 * passes its root to bind. bind looks up all nine in set order (container, then icon, then text)
 * and builds the binding only when each one is found. The first missing view ends the search, and
 * its id is named in the thrown exception.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class LayoutChatEntryMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coffe;

  @NonNull
  public final ImageView coffeIcon;

  @NonNull
  public final TextView coffeText;

  @NonNull
  public final ConstraintLayout drink;

  @NonNull
  public final ImageView drinkIcon;

  @NonNull
  public final TextView drinkText;

  @NonNull
  public final ConstraintLayout like;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeText;

  /**
   * Private, so the nine views always come from a completed bind.
   */
  private LayoutChatEntryMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coffe, @NonNull ImageView coffeIcon,
      @NonNull TextView coffeText, @NonNull ConstraintLayout drink,
      @NonNull ImageView drinkIcon, @NonNull TextView drinkText, @NonNull ConstraintLayout like,
      @NonNull ImageView likeIcon, @NonNull TextView likeText) {
    this.rootView = rootView;
    this.coffe = coffe;
    this.coffeIcon = coffeIcon;
    this.coffeText = coffeText;
    this.drink = drink;
    this.drinkIcon = drinkIcon;
    this.drinkText = drinkText;
    this.like = like;
    this.likeIcon = likeIcon;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the root is added once, by addView, while
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_chat_entry_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the view just missed. Example: coffe and
    // coffeIcon are found and coffeText is missing; id holds the coffeText id, drink and the views
    // after it are never searched, and the error names coffeText.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.coffe;
      ConstraintLayout coffe = ViewBindings.findChildViewById(rootView, id);
      if (coffe == null) {
        break missingId;
      }

      id = R.id.coffeIcon;
      ImageView coffeIcon = ViewBindings.findChildViewById(rootView, id);
      if (coffeIcon == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.coffeText;
      TextView coffeText = ViewBindings.findChildViewById(rootView, id);
      if (coffeText == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.drink;
      ConstraintLayout drink = ViewBindings.findChildViewById(rootView, id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.drinkIcon;
      ImageView drinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (drinkIcon == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.drinkText;
      TextView drinkText = ViewBindings.findChildViewById(rootView, id);
      if (drinkText == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.like;
      ConstraintLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutChatEntryMessagesBinding((ConstraintLayout) rootView, coffe, coffeIcon,
          coffeText, drink, drinkIcon, drinkText, like, likeIcon, likeText);
    }
    // Only reachable by a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
