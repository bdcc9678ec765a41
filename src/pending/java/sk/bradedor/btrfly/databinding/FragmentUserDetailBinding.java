/*
 * Binds the fragment_user_detail layout, whose root is a ScrollView, to typed references for its
 * texts, images, buttons, lists, chip group, card, view animator and a StoryLoadingAnimation view.
 * bind resolves eighteen children by id in field order and reuses the root as itemScroll. Only
 * then does it call the private constructor, so every field of a returned instance is non-null.
 * The inflate overloads create the tree, optionally add it to a parent and hand it to bind. The
 * first absent child ends binding with a NullPointerException naming its resource.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation;

public final class FragmentUserDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the ConstraintLayout roots of the other bindings, so getRoot
   * returns a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final StoryLoadingAnimation border;

  @NonNull
  public final CardView cardImageView;

  @NonNull
  public final ImageButton chat;

  @NonNull
  public final ChipGroup hobby;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemImagePlaceholder;

  /**
   * A ViewAnimator shows one of its children at a time. This binding only locates it and does not
   * switch children.
   */
  @NonNull
  public final ViewAnimator itemImageSwitcher;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemOnline;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ScrollView itemScroll;

  @NonNull
  public final RecyclerView languages;

  @NonNull
  public final TextView languagesTitle;

  @NonNull
  public final ImageButton like;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView userDetailVipBadge;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FragmentUserDetailBinding(@NonNull ScrollView rootView, @NonNull TextView about,
      @NonNull TextView aboutTitle, @NonNull StoryLoadingAnimation border,
      @NonNull CardView cardImageView, @NonNull ImageButton chat, @NonNull ChipGroup hobby,
      @NonNull TextView itemDistance, @NonNull ImageView itemImage,
      @NonNull ImageView itemImagePlaceholder, @NonNull ViewAnimator itemImageSwitcher,
      @NonNull TextView itemName, @NonNull ImageView itemOnline, @NonNull ScrollView itemScroll,
      @NonNull RecyclerView languages, @NonNull TextView languagesTitle, @NonNull ImageButton like,
      @NonNull RecyclerView photos, @NonNull ImageView userAvatar,
      @NonNull ImageView userDetailVipBadge) {
    this.rootView = rootView;
    this.about = about;
    this.aboutTitle = aboutTitle;
    this.border = border;
    this.cardImageView = cardImageView;
    this.chat = chat;
    this.hobby = hobby;
    this.itemDistance = itemDistance;
    this.itemImage = itemImage;
    this.itemImagePlaceholder = itemImagePlaceholder;
    this.itemImageSwitcher = itemImageSwitcher;
    this.itemName = itemName;
    this.itemOnline = itemOnline;
    this.itemScroll = itemScroll;
    this.languages = languages;
    this.languagesTitle = languagesTitle;
    this.like = like;
    this.photos = photos;
    this.userAvatar = userAvatar;
    this.userDetailVipBadge = userDetailVipBadge;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the ScrollView root itself, which bind then casts.
    // Passing parent lets the root's layout attributes become parameters for that parent type.
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      // Attaching before bind means a failed bind leaves the root added to parent. A null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.border;
      // findChildViewById is generic, so a view under this id that is not a StoryLoadingAnimation
      // fails with ClassCastException on this assignment rather than yielding null.
      StoryLoadingAnimation border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.cardImageView;
      CardView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.chat;
      ImageButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.hobby;
      ChipGroup hobby = ViewBindings.findChildViewById(rootView, id);
      if (hobby == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_image_placeholder;
      ImageView itemImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemImagePlaceholder == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_image_switcher;
      ViewAnimator itemImageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSwitcher == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.item_online;
      ImageView itemOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemOnline == null) {
        break missingId;
      }

      // The root is taken as itemScroll without a null check. The cast throws ClassCastException
      // if bind receives a root that is not a ScrollView, after the first twelve children were
      // found.
      ScrollView itemScroll = (ScrollView) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.languages;
      RecyclerView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      // The languagesTitle id comes from the imported R class, while its neighbours use the fully
      // qualified app R. Both need to name a view present in this layout.
      id = R.id.languages_title;
      TextView languagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (languagesTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.like;
      ImageButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.photos;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_detail_vip_badge;
      ImageView userDetailVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (userDetailVipBadge == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and itemScroll are the same
      // ScrollView.
      return new FragmentUserDetailBinding((ScrollView) rootView, about, aboutTitle, border,
          cardImageView, chat, hobby, itemDistance, itemImage, itemImagePlaceholder,
          itemImageSwitcher, itemName, itemOnline, itemScroll, languages, languagesTitle, like,
          photos, userAvatar, userDetailVipBadge);
    }
    // Example: with the about view missing, the block is left at its first check and the message
    // names the about id. Nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
