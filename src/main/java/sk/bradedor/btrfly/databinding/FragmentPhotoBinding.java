/*
 * Holds typed references to the views of the fragment_photo layout so callers can reach them
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and throws with that id's resource name, and otherwise hands every view to the private
 * constructor. The root must be a ConstraintLayout, and it is stored both as rootView and as
 * photoContainer. Every field is final and set once at construction.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sk.bradedor.btrfly.R;

public final class FragmentPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. photoContainer refers to the same object
   * because bind casts the root instead of searching below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip animals;

  /**
   * Barrier, Guideline and Group fields are ConstraintLayout helpers that are not drawn. They take
   * part in layout only, and a Group's visibility is applied to every view it references.
   */
  @NonNull
  public final Barrier barrierStoryTextButtons;

  @NonNull
  public final MaterialButton createStoryButton;

  @NonNull
  public final Chip freeTime;

  @NonNull
  public final Chip funInterest;

  @NonNull
  public final Guideline guidelineStoryTextButtonsKeyboard;

  @NonNull
  public final FrameLayout layoutTexts;

  @NonNull
  public final Chip lifeStyle;

  @NonNull
  public final Chip nature;

  @NonNull
  public final Chip nightLife;

  @NonNull
  public final Chip others;

  @NonNull
  public final ImageView photo;

  /**
   * Same object as rootView, not a separate child, because bind assigns it from the root cast
   * rather than from a lookup. Changing its layout or visibility affects the whole tree.
   */
  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Chip sport;

  @NonNull
  public final ImageButton storyTextAligmentButton;

  @NonNull
  public final View storyTextAligmentButtonRing;

  @NonNull
  public final ImageButton storyTextBackgroundButton;

  @NonNull
  public final View storyTextBackgroundButtonRing;

  @NonNull
  public final ImageButton storyTextButton;

  @NonNull
  public final ImageButton storyTextCloseColorButton;

  @NonNull
  public final View storyTextCloseColorButtonRing;

  @NonNull
  public final ImageButton storyTextColorButton;

  /**
   * Unlike the other ring fields, which are typed View, this one is a TextView. The layout's view
   * with this id must therefore be a TextView or a subclass.
   */
  @NonNull
  public final TextView storyTextColorButtonRing;

  @NonNull
  public final RecyclerView storyTextColorsRecycler;

  @NonNull
  public final ImageButton storyTextDeleteButton;

  @NonNull
  public final EditText storyTextEdit;

  @NonNull
  public final Group storyTextGroup;

  @NonNull
  public final ImageButton storyTextSaveButton;

  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final HorizontalScrollView tagsGroupScroll;

  @NonNull
  public final TextView tagsTooltip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PlayerView video;

  @NonNull
  public final Chip work;

  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Chip animals,
      @NonNull Barrier barrierStoryTextButtons, @NonNull MaterialButton createStoryButton,
      @NonNull Chip freeTime, @NonNull Chip funInterest,
      @NonNull Guideline guidelineStoryTextButtonsKeyboard, @NonNull FrameLayout layoutTexts,
      @NonNull Chip lifeStyle, @NonNull Chip nature, @NonNull Chip nightLife, @NonNull Chip others,
      @NonNull ImageView photo, @NonNull ConstraintLayout photoContainer,
      @NonNull ProgressBar progress, @NonNull Chip sport,
      @NonNull ImageButton storyTextAligmentButton, @NonNull View storyTextAligmentButtonRing,
      @NonNull ImageButton storyTextBackgroundButton, @NonNull View storyTextBackgroundButtonRing,
      @NonNull ImageButton storyTextButton, @NonNull ImageButton storyTextCloseColorButton,
      @NonNull View storyTextCloseColorButtonRing, @NonNull ImageButton storyTextColorButton,
      @NonNull TextView storyTextColorButtonRing, @NonNull RecyclerView storyTextColorsRecycler,
      @NonNull ImageButton storyTextDeleteButton, @NonNull EditText storyTextEdit,
      @NonNull Group storyTextGroup, @NonNull ImageButton storyTextSaveButton,
      @NonNull ChipGroup tagsGroup, @NonNull HorizontalScrollView tagsGroupScroll,
      @NonNull TextView tagsTooltip, @NonNull Toolbar toolbar, @NonNull PlayerView video,
      @NonNull Chip work) {
    this.rootView = rootView;
    this.animals = animals;
    this.barrierStoryTextButtons = barrierStoryTextButtons;
    this.createStoryButton = createStoryButton;
    this.freeTime = freeTime;
    this.funInterest = funInterest;
    this.guidelineStoryTextButtonsKeyboard = guidelineStoryTextButtonsKeyboard;
    this.layoutTexts = layoutTexts;
    this.lifeStyle = lifeStyle;
    this.nature = nature;
    this.nightLife = nightLife;
    this.others = others;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.progress = progress;
    this.sport = sport;
    this.storyTextAligmentButton = storyTextAligmentButton;
    this.storyTextAligmentButtonRing = storyTextAligmentButtonRing;
    this.storyTextBackgroundButton = storyTextBackgroundButton;
    this.storyTextBackgroundButtonRing = storyTextBackgroundButtonRing;
    this.storyTextButton = storyTextButton;
    this.storyTextCloseColorButton = storyTextCloseColorButton;
    this.storyTextCloseColorButtonRing = storyTextCloseColorButtonRing;
    this.storyTextColorButton = storyTextColorButton;
    this.storyTextColorButtonRing = storyTextColorButtonRing;
    this.storyTextColorsRecycler = storyTextColorsRecycler;
    this.storyTextDeleteButton = storyTextDeleteButton;
    this.storyTextEdit = storyTextEdit;
    this.storyTextGroup = storyTextGroup;
    this.storyTextSaveButton = storyTextSaveButton;
    this.tagsGroup = tagsGroup;
    this.tagsGroupScroll = tagsGroupScroll;
    this.tagsTooltip = tagsTooltip;
    this.toolbar = toolbar;
    this.video = video;
    this.work = work;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need a parent's LayoutParams
   * are not applied, and the tree is attached nowhere. The caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams for the root even when attachToParent is false. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps root as the layout's own root. Inflating
    // with attach set to true would return the parent instead, and bind would then be searching
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView. rootView must be a tree whose root is a
   * ConstraintLayout; otherwise the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it was searching for,
    // which skips the return and reaches the throw. Lookups run in source order, so only the first
    // absent view is reported. For example, with animals present and the barrier absent, id holds
    // R.id.barrier_story_text_buttons and the message names that resource.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.animals;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is cast to the declared type, so a view of another class with this id
      // throws ClassCastException instead of breaking to the missing-id path.
      Chip animals = ViewBindings.findChildViewById(rootView, id);
      if (animals == null) {
        break missingId;
      }

      id = R.id.barrier_story_text_buttons;
      Barrier barrierStoryTextButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierStoryTextButtons == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.create_story_button;
      MaterialButton createStoryButton = ViewBindings.findChildViewById(rootView, id);
      if (createStoryButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.free_time;
      Chip freeTime = ViewBindings.findChildViewById(rootView, id);
      if (freeTime == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.funInterest;
      Chip funInterest = ViewBindings.findChildViewById(rootView, id);
      if (funInterest == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.guideline_story_text_buttons_keyboard;
      Guideline guidelineStoryTextButtonsKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStoryTextButtonsKeyboard == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.layout_texts;
      FrameLayout layoutTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexts == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.life_style;
      Chip lifeStyle = ViewBindings.findChildViewById(rootView, id);
      if (lifeStyle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.nature;
      Chip nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.night_life;
      Chip nightLife = ViewBindings.findChildViewById(rootView, id);
      if (nightLife == null) {
        break missingId;
      }

      id = R.id.others;
      Chip others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so this step cannot fail and id keeps
      // its previous value.
      ConstraintLayout photoContainer = (ConstraintLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.sport;
      Chip sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_aligment_button;
      ImageButton storyTextAligmentButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextAligmentButton == null) {
        break missingId;
      }

      id = R.id.story_text_aligment_button_ring;
      View storyTextAligmentButtonRing = ViewBindings.findChildViewById(rootView, id);
      if (storyTextAligmentButtonRing == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_background_button;
      ImageButton storyTextBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextBackgroundButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_background_button_ring;
      View storyTextBackgroundButtonRing = ViewBindings.findChildViewById(rootView, id);
      if (storyTextBackgroundButtonRing == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_button;
      ImageButton storyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_close_color_button;
      ImageButton storyTextCloseColorButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextCloseColorButton == null) {
        break missingId;
      }

      id = R.id.story_text_close_color_button_ring;
      View storyTextCloseColorButtonRing = ViewBindings.findChildViewById(rootView, id);
      if (storyTextCloseColorButtonRing == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_color_button;
      ImageButton storyTextColorButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextColorButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_color_button_ring;
      TextView storyTextColorButtonRing = ViewBindings.findChildViewById(rootView, id);
      if (storyTextColorButtonRing == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_colors_recycler;
      RecyclerView storyTextColorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storyTextColorsRecycler == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_delete_button;
      ImageButton storyTextDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextDeleteButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_edit;
      EditText storyTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (storyTextEdit == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_group;
      Group storyTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyTextGroup == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.story_text_save_button;
      ImageButton storyTextSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTextSaveButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.tagsGroup;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.tagsGroupScroll;
      HorizontalScrollView tagsGroupScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroupScroll == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.tagsTooltip;
      TextView tagsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tagsTooltip == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.toolbar;
      // The declared type is the appcompat Toolbar, so the layout's view with this id must be that
      // class or a subclass, not android.widget.Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.work;
      Chip work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, because many adjacent parameters share a type (Chip, ImageButton,
      // View), so a swap would still compile and silently bind the wrong views.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, animals, barrierStoryTextButtons,
          createStoryButton, freeTime, funInterest, guidelineStoryTextButtonsKeyboard, layoutTexts,
          lifeStyle, nature, nightLife, others, photo, photoContainer, progress, sport,
          storyTextAligmentButton, storyTextAligmentButtonRing, storyTextBackgroundButton,
          storyTextBackgroundButtonRing, storyTextButton, storyTextCloseColorButton,
          storyTextCloseColorButtonRing, storyTextColorButton, storyTextColorButtonRing,
          storyTextColorsRecycler, storyTextDeleteButton, storyTextEdit, storyTextGroup,
          storyTextSaveButton, tagsGroup, tagsGroupScroll, tagsTooltip, toolbar, video, work);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the failure
    // readable. It throws Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no fallback for a missing view, so callers get either a fully populated binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
