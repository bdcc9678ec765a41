/*
 * Holds typed references to the views of the settings fragment layout that are looked up by id, so
 * callers read fields instead of searching the view tree. A caller gets an instance from one of
 * the inflate methods, which build the view tree from the layout resource and hand its root to
 * bind, or by calling bind on a tree it already has. bind resolves each required child in a fixed
 * order. If every child is found, it passes them all to the private constructor; at the first one
 * it cannot find, it throws an exception naming that view's resource. Every field is final, so an
 * instance never changes after construction.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing this
 * layout. Because the constructor is private, every instance comes from bind.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * root it is given to ConstraintLayout, so it must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type is the type bind requires of the view under that id: activeBoost
   * must be an AppCompatButton, while businessConditions need only be a Button.
   */
  @NonNull
  public final AppCompatButton activeBoost;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionTitle;

  /**
   * Barrier is a ConstraintLayout helper; it is held like the other views, and bind fails if it is
   * absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView boostCardView;

  @NonNull
  public final TextView boostCount;

  @NonNull
  public final View boostDiver;

  @NonNull
  public final ImageView boostIndicator;

  @NonNull
  public final ConstraintLayout boostLayout;

  @NonNull
  public final TextView boostSubTitleText;

  @NonNull
  public final TextView boostTitle;

  @NonNull
  public final TextView boostTitleText;

  @NonNull
  public final Button businessConditions;

  @NonNull
  public final AppCompatButton chooseSubscriptions;

  /**
   * div2 through div8 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View div4;

  @NonNull
  public final View div5;

  @NonNull
  public final View div6;

  @NonNull
  public final View div7;

  @NonNull
  public final View div8;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final Button faq;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button logout;

  @NonNull
  public final CardView noSubscriptionsCardView;

  @NonNull
  public final ConstraintLayout noSubscriptionsLayout;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final Button privacyAndPolicy;

  @NonNull
  public final Button removeAccount;

  /**
   * The scroll container is a descendant of the root, not the root itself, so getRoot and
   * settingsScroll are different views.
   */
  @NonNull
  public final ScrollView settingsScroll;

  @NonNull
  public final ImageView subscriptionInfoIndicator;

  @NonNull
  public final CardView subscriptionsInfoCardView;

  @NonNull
  public final ConstraintLayout subscriptionsInfoLayout;

  @NonNull
  public final TextView subscriptionsInfoSubTitleText;

  @NonNull
  public final TextView subscriptionsInfoTitleText;

  @NonNull
  public final TextView subscriptionsTitle;

  @NonNull
  public final Button support;

  @NonNull
  public final TextView supportId;

  @NonNull
  public final TextView supportIdTitle;

  @NonNull
  public final TextView textMembership;

  @NonNull
  public final Button titleAccount;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton activeBoost, @NonNull TextView appVersion,
      @NonNull TextView appVersionTitle, @NonNull Barrier barrier, @NonNull CardView boostCardView,
      @NonNull TextView boostCount, @NonNull View boostDiver, @NonNull ImageView boostIndicator,
      @NonNull ConstraintLayout boostLayout, @NonNull TextView boostSubTitleText,
      @NonNull TextView boostTitle, @NonNull TextView boostTitleText,
      @NonNull Button businessConditions, @NonNull AppCompatButton chooseSubscriptions,
      @NonNull View div2, @NonNull View div3, @NonNull View div4, @NonNull View div5,
      @NonNull View div6, @NonNull View div7, @NonNull View div8, @NonNull TextView expirationDate,
      @NonNull Button faq, @NonNull ImageView logo, @NonNull Button logout,
      @NonNull CardView noSubscriptionsCardView, @NonNull ConstraintLayout noSubscriptionsLayout,
      @NonNull TextView otherTitle, @NonNull Button privacyAndPolicy, @NonNull Button removeAccount,
      @NonNull ScrollView settingsScroll, @NonNull ImageView subscriptionInfoIndicator,
      @NonNull CardView subscriptionsInfoCardView,
      @NonNull ConstraintLayout subscriptionsInfoLayout,
      @NonNull TextView subscriptionsInfoSubTitleText,
      @NonNull TextView subscriptionsInfoTitleText, @NonNull TextView subscriptionsTitle,
      @NonNull Button support, @NonNull TextView supportId, @NonNull TextView supportIdTitle,
      @NonNull TextView textMembership, @NonNull Button titleAccount) {
    // Each field is set once here and never reassigned, so the references stay valid for the
    // binding's lifetime but point only at the views of this one inflation; a new inflation needs
    // a new binding.
    this.rootView = rootView;
    this.activeBoost = activeBoost;
    this.appVersion = appVersion;
    this.appVersionTitle = appVersionTitle;
    this.barrier = barrier;
    this.boostCardView = boostCardView;
    this.boostCount = boostCount;
    this.boostDiver = boostDiver;
    this.boostIndicator = boostIndicator;
    this.boostLayout = boostLayout;
    this.boostSubTitleText = boostSubTitleText;
    this.boostTitle = boostTitle;
    this.boostTitleText = boostTitleText;
    this.businessConditions = businessConditions;
    this.chooseSubscriptions = chooseSubscriptions;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.div5 = div5;
    this.div6 = div6;
    this.div7 = div7;
    this.div8 = div8;
    this.expirationDate = expirationDate;
    this.faq = faq;
    this.logo = logo;
    this.logout = logout;
    this.noSubscriptionsCardView = noSubscriptionsCardView;
    this.noSubscriptionsLayout = noSubscriptionsLayout;
    this.otherTitle = otherTitle;
    this.privacyAndPolicy = privacyAndPolicy;
    this.removeAccount = removeAccount;
    this.settingsScroll = settingsScroll;
    this.subscriptionInfoIndicator = subscriptionInfoIndicator;
    this.subscriptionsInfoCardView = subscriptionsInfoCardView;
    this.subscriptionsInfoLayout = subscriptionsInfoLayout;
    this.subscriptionsInfoSubTitleText = subscriptionsInfoSubTitleText;
    this.subscriptionsInfoTitleText = subscriptionsInfoTitleText;
    this.subscriptionsTitle = subscriptionsTitle;
    this.support = support;
    this.supportId = supportId;
    this.supportIdTitle = supportIdTitle;
    this.textMembership = textMembership;
    this.titleAccount = titleAccount;
  }

  /**
   * Returns the same view that was passed to bind, already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for the attach flag lets the inflater build layout
    // params for the root from parent without adding it. The call then returns the layout's own
    // root rather than parent, so bind searches below the right view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so by the time the binding exists the
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must contain every id looked up below. A missing child gives
   * NullPointerException. If all children are found but the root is not a ConstraintLayout, the
   * cast in the return throws ClassCastException instead.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is a single error exit: each failed lookup breaks out with id still
    // holding the id just tried. Success returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // Some ids come from the imported R class and some from a fully qualified R class; either
      // way the constant must match an id present in the layout passed in.
      id = sk.simpleoffice.btrfly.app.R.id.activeBoost;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when nothing matches, which is what makes the null check and break work.
      AppCompatButton activeBoost = ViewBindings.findChildViewById(rootView, id);
      if (activeBoost == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      // For example, if activeBoost is found but the app_version view is absent, the break here
      // leaves id equal to the app_version id, and the exception names that entry.
      if (appVersion == null) {
        break missingId;
      }

      // Lookups stop at the first absent view, so the exception reports only the first missing id
      // in this order; views later in the sequence are not checked.
      id = R.id.app_version_title;
      TextView appVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTitle == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostCardView;
      CardView boostCardView = ViewBindings.findChildViewById(rootView, id);
      if (boostCardView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostCount;
      TextView boostCount = ViewBindings.findChildViewById(rootView, id);
      if (boostCount == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostDiver;
      View boostDiver = ViewBindings.findChildViewById(rootView, id);
      if (boostDiver == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostIndicator;
      ImageView boostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostLayout;
      ConstraintLayout boostLayout = ViewBindings.findChildViewById(rootView, id);
      if (boostLayout == null) {
        break missingId;
      }

      // Views that only display text count as required just like buttons: any one that is absent
      // aborts the whole binding.
      id = R.id.boostSubTitleText;
      TextView boostSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (boostSubTitleText == null) {
        break missingId;
      }

      id = R.id.boostTitle;
      TextView boostTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostTitle == null) {
        break missingId;
      }

      id = R.id.boostTitleText;
      TextView boostTitleText = ViewBindings.findChildViewById(rootView, id);
      if (boostTitleText == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.businessConditions;
      Button businessConditions = ViewBindings.findChildViewById(rootView, id);
      if (businessConditions == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.chooseSubscriptions;
      AppCompatButton chooseSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptions == null) {
        break missingId;
      }

      // A view of a different type under a typed id such as a TextView would fail with
      // ClassCastException at the assignment instead of reaching the null check; these View-typed
      // lookups accept any view type.
      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.div4;
      View div4 = ViewBindings.findChildViewById(rootView, id);
      if (div4 == null) {
        break missingId;
      }

      id = R.id.div5;
      View div5 = ViewBindings.findChildViewById(rootView, id);
      if (div5 == null) {
        break missingId;
      }

      id = R.id.div6;
      View div6 = ViewBindings.findChildViewById(rootView, id);
      if (div6 == null) {
        break missingId;
      }

      id = R.id.div7;
      View div7 = ViewBindings.findChildViewById(rootView, id);
      if (div7 == null) {
        break missingId;
      }

      id = R.id.div8;
      View div8 = ViewBindings.findChildViewById(rootView, id);
      if (div8 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.faq;
      Button faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.noSubscriptionsCardView;
      CardView noSubscriptionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsCardView == null) {
        break missingId;
      }

      id = R.id.noSubscriptionsLayout;
      ConstraintLayout noSubscriptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsLayout == null) {
        break missingId;
      }

      id = R.id.otherTitle;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.privacyAndPolicy;
      Button privacyAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndPolicy == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.removeAccount;
      Button removeAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeAccount == null) {
        break missingId;
      }

      // The search covers descendants at any depth, so views nested inside the scroll container
      // are found the same way as direct children.
      id = sk.simpleoffice.btrfly.app.R.id.settingsScroll;
      ScrollView settingsScroll = ViewBindings.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoIndicator;
      ImageView subscriptionInfoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoIndicator == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.subscriptionsInfoCardView;
      CardView subscriptionsInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsInfoCardView == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoLayout;
      ConstraintLayout subscriptionsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsInfoLayout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.subscriptionsInfoSubTitleText;
      TextView subscriptionsInfoSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsInfoSubTitleText == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.subscriptionsInfoTitleText;
      TextView subscriptionsInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsInfoTitleText == null) {
        break missingId;
      }

      id = R.id.subscriptionsTitle;
      TextView subscriptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.support_id;
      TextView supportId = ViewBindings.findChildViewById(rootView, id);
      if (supportId == null) {
        break missingId;
      }

      id = R.id.support_id_title;
      TextView supportIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportIdTitle == null) {
        break missingId;
      }

      id = R.id.text_membership;
      TextView textMembership = ViewBindings.findChildViewById(rootView, id);
      if (textMembership == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = sk.simpleoffice.btrfly.app.R.id.titleAccount;
      Button titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, such as TextView or View, so a swap would still compile but bind
      // the wrong views.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, activeBoost, appVersion,
          appVersionTitle, barrier, boostCardView, boostCount, boostDiver, boostIndicator,
          boostLayout, boostSubTitleText, boostTitle, boostTitleText, businessConditions,
          chooseSubscriptions, div2, div3, div4, div5, div6, div7, div8, expirationDate, faq, logo,
          logout, noSubscriptionsCardView, noSubscriptionsLayout, otherTitle, privacyAndPolicy,
          removeAccount, settingsScroll, subscriptionInfoIndicator, subscriptionsInfoCardView,
          subscriptionsInfoLayout, subscriptionsInfoSubTitleText, subscriptionsInfoTitleText,
          subscriptionsTitle, support, supportId, supportIdTitle, textMembership, titleAccount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view. It throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure surface at bind time with the id's name, instead of later as
    // a null field used by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
