/*
 * Binds the views of the stories fragment layout to typed fields held in one object. The inflate
 * methods build the tree from R.layout.fragment_stories, optionally add it to a parent, and hand
 * the root to bind. bind finds each required child by id in a fixed order and passes them all to
 * the private constructor. If any view is missing, bind throws a NullPointerException naming the
 * first missing id. The root must be a FrameLayout, because bind casts it to one and also stores
 * it as storiesRootLayout.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.FrameLayoutForTransformation;
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so each
 * field of an instance refers to a view found in the same inflated tree.
 */
public final class FragmentStoriesBinding implements ViewBinding {
  /**
   * Same object as storiesRootLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adPauseResume;

  @NonNull
  public final FrameLayout adStories;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView boostIndicator;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final RelativeLayout image1;

  @NonNull
  public final ImageView imageStories;

  @NonNull
  public final ImageView imageView;

  /**
   * layoutTexts and layoutTextsParent share the FrameLayoutForTransformation type but are looked
   * up separately by their own ids, so the layout needs both.
   */
  @NonNull
  public final FrameLayoutForTransformation layoutTexts;

  @NonNull
  public final FrameLayoutForTransformation layoutTextsParent;

  @NonNull
  public final Barrier likeBarrier;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final Group likeGroup;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeTitle;

  @NonNull
  public final View likeTouchView;

  @NonNull
  public final FrameLayout linearPauseResume;

  @NonNull
  public final ProgressBar progressAd;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  /**
   * Not found by id: bind assigns the root view itself here, so it is the object getRoot returns.
   */
  @NonNull
  public final FrameLayout storiesRootLayout;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userDate;

  @NonNull
  public final TextView userName;

  @NonNull
  public final PlayerView videoStories;

  @NonNull
  public final TextView viewerCount;

  @NonNull
  public final ConstraintLayout viewerLayout;

  @NonNull
  public final TextView viewers;

  @NonNull
  public final Barrier viewersBarrier;

  @NonNull
  public final View viewersTouchView;

  /**
   * Only stores its arguments; all null checks happen in bind beforehand. The parameter order must
   * match the argument list in bind's return, since many neighbouring parameters share a type and
   * a swap would still compile.
   */
  private FragmentStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adPauseResume, @NonNull FrameLayout adStories,
      @NonNull ConstraintLayout avatarLayout, @NonNull ImageView boostIndicator,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout container, @NonNull TextView count,
      @NonNull RelativeLayout countLayout, @NonNull RelativeLayout image1,
      @NonNull ImageView imageStories, @NonNull ImageView imageView,
      @NonNull FrameLayoutForTransformation layoutTexts,
      @NonNull FrameLayoutForTransformation layoutTextsParent, @NonNull Barrier likeBarrier,
      @NonNull Button likeButton, @NonNull TextView likeCount, @NonNull Group likeGroup,
      @NonNull ImageView likeImageView, @NonNull TextView likeTitle, @NonNull View likeTouchView,
      @NonNull FrameLayout linearPauseResume, @NonNull ProgressBar progressAd,
      @NonNull ProgressBar progressImage, @NonNull ImageButton settingButton,
      @NonNull StoriesProgressView storiesProgressView, @NonNull FrameLayout storiesRootLayout,
      @NonNull ImageView userAvatar, @NonNull TextView userDate, @NonNull TextView userName,
      @NonNull PlayerView videoStories, @NonNull TextView viewerCount,
      @NonNull ConstraintLayout viewerLayout, @NonNull TextView viewers,
      @NonNull Barrier viewersBarrier, @NonNull View viewersTouchView) {
    this.rootView = rootView;
    this.adPauseResume = adPauseResume;
    this.adStories = adStories;
    this.avatarLayout = avatarLayout;
    this.boostIndicator = boostIndicator;
    this.closeButton = closeButton;
    this.container = container;
    this.count = count;
    this.countLayout = countLayout;
    this.image1 = image1;
    this.imageStories = imageStories;
    this.imageView = imageView;
    this.layoutTexts = layoutTexts;
    this.layoutTextsParent = layoutTextsParent;
    this.likeBarrier = likeBarrier;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.likeGroup = likeGroup;
    this.likeImageView = likeImageView;
    this.likeTitle = likeTitle;
    this.likeTouchView = likeTouchView;
    this.linearPauseResume = linearPauseResume;
    this.progressAd = progressAd;
    this.progressImage = progressImage;
    this.settingButton = settingButton;
    this.storiesProgressView = storiesProgressView;
    this.storiesRootLayout = storiesRootLayout;
    this.userAvatar = userAvatar;
    this.userDate = userDate;
    this.userName = userName;
    this.videoStories = videoStories;
    this.viewerCount = viewerCount;
    this.viewerLayout = viewerLayout;
    this.viewers = viewers;
    this.viewersBarrier = viewersBarrier;
    this.viewersTouchView = viewersTouchView;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from that parent without attaching it. Attaching, when requested, is done right after by
    // addView.
    View root = inflater.inflate(R.layout.fragment_stories, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout missing any required id fails here at
    // inflation rather than later when a field is used.
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends the search. If several views are absent,
   * only the earliest one in that order is reported.
   */
  @NonNull
  public static FragmentStoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is the success path. Any break skips the return and lands on the throw
    // below, with id still holding the id that failed.
    missingId: {
      // Most lookups take their id from sk.simpleoffice.btrfly.app.R. The rest, such as
      // avatarLayout just below, use the R imported at the top. Either way the id must belong to a
      // view inside this layout's tree.
      id = sk.simpleoffice.btrfly.app.R.id.adPauseResume;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the assignment type, so a view with this id but another class raises
      // ClassCastException instead of yielding null.
      FrameLayout adPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (adPauseResume == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.adStories;
      FrameLayout adStories = ViewBindings.findChildViewById(rootView, id);
      if (adStories == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostIndicator;
      ImageView boostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.countLayout;
      RelativeLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.image1;
      RelativeLayout image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.imageStories;
      ImageView imageStories = ViewBindings.findChildViewById(rootView, id);
      if (imageStories == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.layout_texts;
      FrameLayoutForTransformation layoutTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexts == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.layout_texts_parent;
      FrameLayoutForTransformation layoutTextsParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextsParent == null) {
        break missingId;
      }

      id = R.id.likeBarrier;
      Barrier likeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (likeBarrier == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeGroup;
      Group likeGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeGroup == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeTitle;
      TextView likeTitle = ViewBindings.findChildViewById(rootView, id);
      if (likeTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeTouchView;
      View likeTouchView = ViewBindings.findChildViewById(rootView, id);
      if (likeTouchView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.linearPauseResume;
      FrameLayout linearPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (linearPauseResume == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.progressAd;
      ProgressBar progressAd = ViewBindings.findChildViewById(rootView, id);
      if (progressAd == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.progressImage;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.settingButton;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      // The root stands in for storiesRootLayout with no lookup, because findChildViewById never
      // matches the root itself. The cast throws ClassCastException if the layout's top view is
      // not a FrameLayout.
      FrameLayout storiesRootLayout = (FrameLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_date;
      TextView userDate = ViewBindings.findChildViewById(rootView, id);
      if (userDate == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.videoStories;
      PlayerView videoStories = ViewBindings.findChildViewById(rootView, id);
      if (videoStories == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.viewerCount;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.viewerLayout;
      ConstraintLayout viewerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerLayout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.viewers;
      TextView viewers = ViewBindings.findChildViewById(rootView, id);
      if (viewers == null) {
        break missingId;
      }

      id = R.id.viewersBarrier;
      Barrier viewersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewersBarrier == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.viewersTouchView;
      View viewersTouchView = ViewBindings.findChildViewById(rootView, id);
      if (viewersTouchView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView field, so
      // rootView and storiesRootLayout end up as one object.
      return new FragmentStoriesBinding((FrameLayout) rootView, adPauseResume, adStories,
          avatarLayout, boostIndicator, closeButton, container, count, countLayout, image1,
          imageStories, imageView, layoutTexts, layoutTextsParent, likeBarrier, likeButton,
          likeCount, likeGroup, likeImageView, likeTitle, likeTouchView, linearPauseResume,
          progressAd, progressImage, settingButton, storiesProgressView, storiesRootLayout,
          userAvatar, userDate, userName, videoStories, viewerCount, viewerLayout, viewers,
          viewersBarrier, viewersTouchView);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing likeButton
    // gives a message ending in id/likeButton.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it surfaces from inflate or bind without any declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
