/*
 * Wraps one inflated profile-form layout and exposes each of its views as a typed, non-null field,
 * so callers never look views up by id themselves. Callers either pass an existing hierarchy to
 * bind, or call inflate, which inflates the layout, may attach it to a parent, and then hands the
 * root to bind. bind looks up every required id beneath the root and stops at the first one that
 * is absent, throwing with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor, so a built instance never holds a null view.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import sk.bradedor.btrfly.R;

/**
 * Instances are immutable once built: every field is final and is assigned exactly once by the
 * constructor, and no setter exists. Callers treat the public view fields as read-only handles to
 * widgets that belong to the layout under rootView.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy. bind casts it to FrameLayout, and getRoot returns it. It is
   * the object a fragment would hand back as its content view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final AppCompatAutoCompleteTextView addInterest;

  @NonNull
  public final AppCompatButton addLanguageButton;

  @NonNull
  public final EditText age;

  @NonNull
  public final TextView ageHideTitle;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final Chip animals;

  @NonNull
  public final EditText bio;

  /**
   * Typed as plain View rather than a widget subclass, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View bioSpace;

  @NonNull
  public final CheckBox eula;

  @NonNull
  public final TextView eulaText;

  @NonNull
  public final Chip female;

  @NonNull
  public final TextView firstNameTitle;

  @NonNull
  public final Chip freeTime;

  @NonNull
  public final Chip funInterest;

  @NonNull
  public final ChipGroup genderGroup;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final AppCompatButton gpsButton;

  @NonNull
  public final ChipGroup interest;

  @NonNull
  public final ChipGroup interestForGroup;

  @NonNull
  public final TextView interestForTitle;

  @NonNull
  public final HorizontalScrollView interestLayout;

  @NonNull
  public final TextView interestTitle;

  @NonNull
  public final TextView interestTooltip;

  @NonNull
  public final RecyclerView languages;

  @NonNull
  public final TextView languagesTitle;

  @NonNull
  public final Chip lifeStyle;

  @NonNull
  public final TextView localityTitle;

  @NonNull
  public final EditText locationEt;

  @NonNull
  public final Chip lookingForBoth;

  @NonNull
  public final Chip lookingForFemale;

  @NonNull
  public final ChipGroup lookingForGroup;

  @NonNull
  public final Chip lookingForMale;

  @NonNull
  public final TextView lookingForTitle;

  @NonNull
  public final Chip man;

  @NonNull
  public final ScrollView myProfileScroll;

  @NonNull
  public final Chip nature;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final TextInputEditText nickName;

  @NonNull
  public final Chip nightLife;

  @NonNull
  public final Chip other;

  @NonNull
  public final CheckBox personal;

  @NonNull
  public final TextView personalText;

  @NonNull
  public final RecyclerView photo;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final CheckBox privacyAndPolicy;

  @NonNull
  public final TextView privacyAndPolicyText;

  /**
   * Despite the field name, this is bound as a framework Switch. Checked-state calls therefore
   * follow Switch and CompoundButton, not RadioButton.
   */
  @NonNull
  public final Switch radioButton;

  @NonNull
  public final Chip sport;

  @NonNull
  public final TextView title;

  @NonNull
  public final Chip work;

  /**
   * Private, so bind is the only way to build an instance. bind has already checked every argument
   * for null before calling here. The parameter order must match the argument order of the call at
   * the end of bind, and many parameters share a type, so a swapped pair would still compile.
   */
  private FragmentMyProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTitle,
      @NonNull AppCompatAutoCompleteTextView addInterest, @NonNull AppCompatButton addLanguageButton,
      @NonNull EditText age, @NonNull TextView ageHideTitle, @NonNull TextView ageTitle,
      @NonNull Chip animals, @NonNull EditText bio, @NonNull View bioSpace,
      @NonNull CheckBox eula, @NonNull TextView eulaText, @NonNull Chip female,
      @NonNull TextView firstNameTitle, @NonNull Chip freeTime, @NonNull Chip funInterest,
      @NonNull ChipGroup genderGroup, @NonNull TextView genderTitle,
      @NonNull AppCompatButton gpsButton, @NonNull ChipGroup interest,
      @NonNull ChipGroup interestForGroup, @NonNull TextView interestForTitle,
      @NonNull HorizontalScrollView interestLayout, @NonNull TextView interestTitle,
      @NonNull TextView interestTooltip, @NonNull RecyclerView languages,
      @NonNull TextView languagesTitle, @NonNull Chip lifeStyle, @NonNull TextView localityTitle,
      @NonNull EditText locationEt, @NonNull Chip lookingForBoth, @NonNull Chip lookingForFemale,
      @NonNull ChipGroup lookingForGroup, @NonNull Chip lookingForMale,
      @NonNull TextView lookingForTitle, @NonNull Chip man, @NonNull ScrollView myProfileScroll,
      @NonNull Chip nature, @NonNull AppCompatButton next, @NonNull TextInputEditText nickName,
      @NonNull Chip nightLife, @NonNull Chip other, @NonNull CheckBox personal,
      @NonNull TextView personalText, @NonNull RecyclerView photo, @NonNull TextView photoTitle,
      @NonNull CheckBox privacyAndPolicy, @NonNull TextView privacyAndPolicyText,
      @NonNull Switch radioButton, @NonNull Chip sport, @NonNull TextView title,
      @NonNull Chip work) {
    // Plain field copies with no checks; non-nullness is guaranteed by bind, not here.
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.addInterest = addInterest;
    this.addLanguageButton = addLanguageButton;
    this.age = age;
    this.ageHideTitle = ageHideTitle;
    this.ageTitle = ageTitle;
    this.animals = animals;
    this.bio = bio;
    this.bioSpace = bioSpace;
    this.eula = eula;
    this.eulaText = eulaText;
    this.female = female;
    this.firstNameTitle = firstNameTitle;
    this.freeTime = freeTime;
    this.funInterest = funInterest;
    this.genderGroup = genderGroup;
    this.genderTitle = genderTitle;
    this.gpsButton = gpsButton;
    this.interest = interest;
    this.interestForGroup = interestForGroup;
    this.interestForTitle = interestForTitle;
    this.interestLayout = interestLayout;
    this.interestTitle = interestTitle;
    this.interestTooltip = interestTooltip;
    this.languages = languages;
    this.languagesTitle = languagesTitle;
    this.lifeStyle = lifeStyle;
    this.localityTitle = localityTitle;
    this.locationEt = locationEt;
    this.lookingForBoth = lookingForBoth;
    this.lookingForFemale = lookingForFemale;
    this.lookingForGroup = lookingForGroup;
    this.lookingForMale = lookingForMale;
    this.lookingForTitle = lookingForTitle;
    this.man = man;
    this.myProfileScroll = myProfileScroll;
    this.nature = nature;
    this.next = next;
    this.nickName = nickName;
    this.nightLife = nightLife;
    this.other = other;
    this.personal = personal;
    this.personalText = personalText;
    this.photo = photo;
    this.photoTitle = photoTitle;
    this.privacyAndPolicy = privacyAndPolicy;
    this.privacyAndPolicyText = privacyAndPolicyText;
    this.radioButton = radioButton;
    this.sport = sport;
    this.title = title;
    this.work = work;
  }

  /**
   * Returns the same FrameLayout that bind cast and stored. Repeated calls yield the same object
   * and never re-inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that will place the view themselves. A null parent with
   * attachToParent false means the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the addView call dereferences it, so a
   * null parent with true fails with a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater returns
    // the parent rather than the inflated root, and bind would then search and cast the wrong
    // view. Passing parent still lets the inflater build layout params that match the parent type.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    // Attaching is done by hand here so that root keeps pointing at the layout's own top view. For
    // example, with parent set and attachToParent true, the root is added as parent's last child
    // and bind still receives the FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path: any missing id surfaces here as the exception thrown
    // from bind.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, and it must be a FrameLayout for the final cast
   * to succeed. ViewBindings.findChildViewById searches only the descendants of rootView, never
   * rootView itself, and returns null when rootView is not a ViewGroup. In that case the very
   * first lookup, for aboutTitle, fails, and the exception names that id.
   */
  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips the return and
    // falls through to the code after the block, where id still holds the id that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing view is ever
      // reported. For example, if both age and work are absent, the message names age, because its
      // lookup runs earlier.
      id = R.id.aboutTitle;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.addInterest;
      AppCompatAutoCompleteTextView addInterest = ViewBindings.findChildViewById(rootView, id);
      if (addInterest == null) {
        break missingId;
      }

      id = R.id.addLanguageButton;
      AppCompatButton addLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (addLanguageButton == null) {
        break missingId;
      }

      id = R.id.age;
      EditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageHideTitle;
      TextView ageHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageHideTitle == null) {
        break missingId;
      }

      id = R.id.ageTitle;
      TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.animals;
      Chip animals = ViewBindings.findChildViewById(rootView, id);
      if (animals == null) {
        break missingId;
      }

      id = R.id.bio;
      EditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bioSpace;
      View bioSpace = ViewBindings.findChildViewById(rootView, id);
      if (bioSpace == null) {
        break missingId;
      }

      id = R.id.eula;
      CheckBox eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }

      id = R.id.eulaText;
      TextView eulaText = ViewBindings.findChildViewById(rootView, id);
      if (eulaText == null) {
        break missingId;
      }

      id = R.id.female;
      Chip female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.firstNameTitle;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      // The resource id is written in snake_case (free_time) while the field is camelCase
      // (freeTime). Renaming the id in the layout means changing this constant too, or the code
      // will not compile.
      id = R.id.free_time;
      Chip freeTime = ViewBindings.findChildViewById(rootView, id);
      if (freeTime == null) {
        break missingId;
      }

      id = R.id.funInterest;
      Chip funInterest = ViewBindings.findChildViewById(rootView, id);
      if (funInterest == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      ChipGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.gpsButton;
      AppCompatButton gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.interest;
      ChipGroup interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.interestForGroup;
      ChipGroup interestForGroup = ViewBindings.findChildViewById(rootView, id);
      if (interestForGroup == null) {
        break missingId;
      }

      id = R.id.interestForTitle;
      TextView interestForTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestForTitle == null) {
        break missingId;
      }

      id = R.id.interestLayout;
      HorizontalScrollView interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      id = R.id.interestTooltip;
      TextView interestTooltip = ViewBindings.findChildViewById(rootView, id);
      if (interestTooltip == null) {
        break missingId;
      }

      id = R.id.languages;
      RecyclerView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.languagesTitle;
      TextView languagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (languagesTitle == null) {
        break missingId;
      }

      // Same id-to-field name mapping as free_time: life_style is bound to lifeStyle.
      id = R.id.life_style;
      Chip lifeStyle = ViewBindings.findChildViewById(rootView, id);
      if (lifeStyle == null) {
        break missingId;
      }

      id = R.id.localityTitle;
      TextView localityTitle = ViewBindings.findChildViewById(rootView, id);
      if (localityTitle == null) {
        break missingId;
      }

      id = R.id.locationEt;
      EditText locationEt = ViewBindings.findChildViewById(rootView, id);
      if (locationEt == null) {
        break missingId;
      }

      // The three looking_for_* chips use snake_case ids, while their group uses lookingForGroup.
      // Each is looked up separately, so they are not required to be children of that group for
      // binding to pass.
      id = R.id.looking_for_both;
      Chip lookingForBoth = ViewBindings.findChildViewById(rootView, id);
      if (lookingForBoth == null) {
        break missingId;
      }

      id = R.id.looking_for_female;
      Chip lookingForFemale = ViewBindings.findChildViewById(rootView, id);
      if (lookingForFemale == null) {
        break missingId;
      }

      id = R.id.lookingForGroup;
      ChipGroup lookingForGroup = ViewBindings.findChildViewById(rootView, id);
      if (lookingForGroup == null) {
        break missingId;
      }

      id = R.id.looking_for_male;
      Chip lookingForMale = ViewBindings.findChildViewById(rootView, id);
      if (lookingForMale == null) {
        break missingId;
      }

      id = R.id.lookingForTitle;
      TextView lookingForTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookingForTitle == null) {
        break missingId;
      }

      id = R.id.man;
      Chip man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      // The scroll container is found by id like any other child. It is not the root, so a layout
      // whose top view is this ScrollView would fail the FrameLayout cast below.
      id = R.id.my_profile_scroll;
      ScrollView myProfileScroll = ViewBindings.findChildViewById(rootView, id);
      if (myProfileScroll == null) {
        break missingId;
      }

      id = R.id.nature;
      Chip nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextInputEditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.night_life;
      Chip nightLife = ViewBindings.findChildViewById(rootView, id);
      if (nightLife == null) {
        break missingId;
      }

      id = R.id.other;
      Chip other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.personal;
      CheckBox personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.personalText;
      TextView personalText = ViewBindings.findChildViewById(rootView, id);
      if (personalText == null) {
        break missingId;
      }

      id = R.id.photo;
      RecyclerView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoTitle;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.privacyAndPolicy;
      CheckBox privacyAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndPolicy == null) {
        break missingId;
      }

      id = R.id.privacyAndPolicyText;
      TextView privacyAndPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndPolicyText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      Switch radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.sport;
      Chip sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.work;
      Chip work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // Reached only after all lookups return non-null. The cast throws ClassCastException if
      // rootView is not a FrameLayout, even when every child id was found. The argument list must
      // stay in step with the constructor's parameter order.
      return new FragmentMyProfileBinding((FrameLayout) rootView, aboutTitle, addInterest,
          addLanguageButton, age, ageHideTitle, ageTitle, animals, bio, bioSpace, eula, eulaText,
          female, firstNameTitle, freeTime, funInterest, genderGroup, genderTitle, gpsButton,
          interest, interestForGroup, interestForTitle, interestLayout, interestTitle,
          interestTooltip, languages, languagesTitle, lifeStyle, localityTitle, locationEt,
          lookingForBoth, lookingForFemale, lookingForGroup, lookingForMale, lookingForTitle, man,
          myProfileScroll, nature, next, nickName, nightLife, other, personal, personalText, photo,
          photoTitle, privacyAndPolicy, privacyAndPolicyText, radioButton, sport, title, work);
    }
    // getResourceName turns the numeric id saved before the failed lookup into its name in
    // package:type/entry form. For a missing nickName view, the entry part ends in id/nickName.
    // This runs only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception, so
    // callers of bind and inflate are not forced to catch it. The message prefix is fixed and is
    // followed by the resource name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
