/*
 * Holds typed references to the 29 required child views of the second boost layout, found by id
 * under a ConstraintLayout root. The inflate overloads create the root and pass it to bind. Bind
 * checks every view in field order and throws on the first one that is absent, so a returned
 * instance never holds a null reference. Ids are drawn from more than one generated R class, so
 * each lookup works only if that id is the one the inflated layout assigns.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import sk.bradedor.btrfly.R;

public final class ActivityBoost2Binding implements ViewBinding {
  /**
   * The root view is kept apart from the public fields and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView boostCardView;

  @NonNull
  public final CardView boostCardView2;

  @NonNull
  public final CardView boostCardView3;

  @NonNull
  public final ImageView boostIndicator;

  @NonNull
  public final ImageView boostIndicator1;

  @NonNull
  public final ImageView boostIndicator2;

  @NonNull
  public final ImageView boostIndicator3;

  @NonNull
  public final TextView boostInfo;

  /**
   * boostLayout and its two numbered siblings are looked up as ConstraintLayout, so the layout
   * must declare that class for each of those ids.
   */
  @NonNull
  public final ConstraintLayout boostLayout;

  @NonNull
  public final ConstraintLayout boostLayout2;

  @NonNull
  public final ConstraintLayout boostLayout3;

  @NonNull
  public final TextView boostTitleText1;

  @NonNull
  public final TextView boostTitleText2;

  @NonNull
  public final TextView boostTitleText3;

  @NonNull
  public final TextView buyBoostTitle;

  @NonNull
  public final TextView count1;

  @NonNull
  public final TextView count2;

  @NonNull
  public final TextView count3;

  @NonNull
  public final TextView freeBoostMessage;

  @NonNull
  public final TextView freeBoostTitle;

  @NonNull
  public final CardView getFreeBoostCardView;

  @NonNull
  public final ConstraintLayout getFreeBoostLayout;

  @NonNull
  public final TextView getFreeTitle;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  /**
   * Typed as the external circular progress bar class; a view of another class under this id fails
   * on assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final AppCompatButton showVideo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and takes all 29 views plus the root in field order; only bind calls it, after each
   * argument has passed its null check.
   */
  private ActivityBoost2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView boostCardView, @NonNull CardView boostCardView2,
      @NonNull CardView boostCardView3, @NonNull ImageView boostIndicator,
      @NonNull ImageView boostIndicator1, @NonNull ImageView boostIndicator2,
      @NonNull ImageView boostIndicator3, @NonNull TextView boostInfo,
      @NonNull ConstraintLayout boostLayout, @NonNull ConstraintLayout boostLayout2,
      @NonNull ConstraintLayout boostLayout3, @NonNull TextView boostTitleText1,
      @NonNull TextView boostTitleText2, @NonNull TextView boostTitleText3,
      @NonNull TextView buyBoostTitle, @NonNull TextView count1, @NonNull TextView count2,
      @NonNull TextView count3, @NonNull TextView freeBoostMessage,
      @NonNull TextView freeBoostTitle, @NonNull CardView getFreeBoostCardView,
      @NonNull ConstraintLayout getFreeBoostLayout, @NonNull TextView getFreeTitle,
      @NonNull TextView price1, @NonNull TextView price2, @NonNull TextView price3,
      @NonNull CircularProgressBar progressBar, @NonNull AppCompatButton showVideo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.boostCardView = boostCardView;
    this.boostCardView2 = boostCardView2;
    this.boostCardView3 = boostCardView3;
    this.boostIndicator = boostIndicator;
    this.boostIndicator1 = boostIndicator1;
    this.boostIndicator2 = boostIndicator2;
    this.boostIndicator3 = boostIndicator3;
    this.boostInfo = boostInfo;
    this.boostLayout = boostLayout;
    this.boostLayout2 = boostLayout2;
    this.boostLayout3 = boostLayout3;
    this.boostTitleText1 = boostTitleText1;
    this.boostTitleText2 = boostTitleText2;
    this.boostTitleText3 = boostTitleText3;
    this.buyBoostTitle = buyBoostTitle;
    this.count1 = count1;
    this.count2 = count2;
    this.count3 = count3;
    this.freeBoostMessage = freeBoostMessage;
    this.freeBoostTitle = freeBoostTitle;
    this.getFreeBoostCardView = getFreeBoostCardView;
    this.getFreeBoostLayout = getFreeBoostLayout;
    this.getFreeTitle = getFreeTitle;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.progressBar = progressBar;
    this.showVideo = showVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoost2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoost2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because that would make it return the parent instead
    // of the new root; the root is added by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_boost2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, provided it carries every id looked up below.
   */
  @NonNull
  public static ActivityBoost2Binding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any null result breaks straight to the error path after it and skips
    // construction.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.boostCardView;
      // findChildViewById searches below the root, so the root's own id never satisfies a lookup.
      CardView boostCardView = ViewBindings.findChildViewById(rootView, id);
      if (boostCardView == null) {
        break missingId;
      }

      id = R.id.boostCardView2;
      CardView boostCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (boostCardView2 == null) {
        break missingId;
      }

      id = R.id.boostCardView3;
      CardView boostCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (boostCardView3 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostIndicator;
      ImageView boostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator == null) {
        break missingId;
      }

      // The three numbered indicators are required in addition to the unnumbered one looked up
      // above; removing any of them from the layout makes bind throw.
      id = R.id.boostIndicator1;
      ImageView boostIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator1 == null) {
        break missingId;
      }

      id = R.id.boostIndicator2;
      ImageView boostIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator2 == null) {
        break missingId;
      }

      id = R.id.boostIndicator3;
      ImageView boostIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator3 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostInfo;
      TextView boostInfo = ViewBindings.findChildViewById(rootView, id);
      if (boostInfo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostLayout;
      ConstraintLayout boostLayout = ViewBindings.findChildViewById(rootView, id);
      if (boostLayout == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostLayout2;
      ConstraintLayout boostLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (boostLayout2 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostLayout3;
      ConstraintLayout boostLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (boostLayout3 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostTitleText1;
      TextView boostTitleText1 = ViewBindings.findChildViewById(rootView, id);
      if (boostTitleText1 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostTitleText2;
      TextView boostTitleText2 = ViewBindings.findChildViewById(rootView, id);
      if (boostTitleText2 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.boostTitleText3;
      TextView boostTitleText3 = ViewBindings.findChildViewById(rootView, id);
      if (boostTitleText3 == null) {
        break missingId;
      }

      id = R.id.buyBoostTitle;
      TextView buyBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyBoostTitle == null) {
        break missingId;
      }

      // Count texts are checked before price texts, so if both count2 and price1 are missing, the
      // exception names count2 because it is reached first.
      id = R.id.count1;
      TextView count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count3;
      TextView count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.freeBoostMessage;
      TextView freeBoostMessage = ViewBindings.findChildViewById(rootView, id);
      if (freeBoostMessage == null) {
        break missingId;
      }

      id = R.id.freeBoostTitle;
      TextView freeBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeBoostTitle == null) {
        break missingId;
      }

      // The free-boost card, its layout and its title each have their own mandatory check; this
      // binding makes none of its lookups optional.
      id = R.id.getFreeBoostCardView;
      CardView getFreeBoostCardView = ViewBindings.findChildViewById(rootView, id);
      if (getFreeBoostCardView == null) {
        break missingId;
      }

      id = R.id.getFreeBoostLayout;
      ConstraintLayout getFreeBoostLayout = ViewBindings.findChildViewById(rootView, id);
      if (getFreeBoostLayout == null) {
        break missingId;
      }

      id = R.id.getFreeTitle;
      TextView getFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (getFreeTitle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      // This id is resolved through the Facebook login library's R class rather than the app's, so
      // it must be the id the layout gives the progress bar.
      id = com.facebook.login.R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.showVideo;
      AppCompatButton showVideo = ViewBindings.findChildViewById(rootView, id);
      if (showVideo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many parameters share a
      // view type, so swapping two of the same type would still compile.
      return new ActivityBoost2Binding((ConstraintLayout) rootView, boostCardView, boostCardView2,
          boostCardView3, boostIndicator, boostIndicator1, boostIndicator2, boostIndicator3,
          boostInfo, boostLayout, boostLayout2, boostLayout3, boostTitleText1, boostTitleText2,
          boostTitleText3, buyBoostTitle, count1, count2, count3, freeBoostMessage, freeBoostTitle,
          getFreeBoostCardView, getFreeBoostLayout, getFreeTitle, price1, price2, price3,
          progressBar, showVideo, toolbar);
    }
    // For example, if count2 is absent, id still holds its value here, and the message ends with
    // the name from getResourceName in the form package:id/count2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
