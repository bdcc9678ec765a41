/*
 * Binds the dynamic_range_bar_view layout, whose ConstraintLayout root holds a RangeSeekBar, left
 * and right arrow views, two info containers and their text views. The inflate overloads produce
 * the root view and hand it to bind. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws for the first view it cannot find. Each public field is assigned
 * once, in the private constructor, from a value bind has already checked.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;

import sk.bradedor.btrfly.R;

public final class DynamicRangeBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View arrowLeft;

  @NonNull
  public final View arrowRight;

  @NonNull
  public final LinearLayout leftInfo;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout rightInfo;

  @NonNull
  public final RangeSeekBar sbRange1;

  @NonNull
  public final LinearLayout seek;

  @NonNull
  public final TextView tvInfoLeft;

  @NonNull
  public final TextView tvInfoRight;

  private DynamicRangeBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull View arrowLeft,
      @NonNull View arrowRight, @NonNull LinearLayout leftInfo,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout rightInfo,
      @NonNull RangeSeekBar sbRange1, @NonNull LinearLayout seek, @NonNull TextView tvInfoLeft,
      @NonNull TextView tvInfoRight) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.leftInfo = leftInfo;
    this.llContainer = llContainer;
    this.rightInfo = rightInfo;
    this.sbRange1 = sbRange1;
    this.seek = seek;
    this.tvInfoLeft = tvInfoLeft;
    this.tvInfoRight = tvInfoRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRangeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRangeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Adding to it is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_range_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRangeBarViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // sequence is named in the exception.
    missingId: {
      id = R.id.arrowLeft;
      View arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      View arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.leftInfo;
      LinearLayout leftInfo = ViewBindings.findChildViewById(rootView, id);
      if (leftInfo == null) {
        break missingId;
      }

      // No ID lookup happens here, so id keeps its previous value and this step cannot break out
      // of the block. A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rightInfo;
      LinearLayout rightInfo = ViewBindings.findChildViewById(rootView, id);
      if (rightInfo == null) {
        break missingId;
      }

      id = R.id.sb_range_1;
      RangeSeekBar sbRange1 = ViewBindings.findChildViewById(rootView, id);
      if (sbRange1 == null) {
        break missingId;
      }

      id = R.id.seek;
      LinearLayout seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tvInfoLeft;
      TextView tvInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLeft == null) {
        break missingId;
      }

      id = R.id.tvInfoRight;
      TextView tvInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRight == null) {
        break missingId;
      }

      return new DynamicRangeBarViewBinding((ConstraintLayout) rootView, arrowLeft, arrowRight,
          leftInfo, llContainer, rightInfo, sbRange1, seek, tvInfoLeft, tvInfoRight);
    }
    // getResourceName yields the package:type/entry form, so a missing range bar gives a message
    // ending in ":id/sb_range_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
