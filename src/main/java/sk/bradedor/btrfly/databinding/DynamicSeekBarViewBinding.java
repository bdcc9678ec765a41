/*
 * Binds the dynamic_seek_bar_view layout, whose LinearLayout root carries an arrow view, an info
 * container with a text view, and a CustomSeekBar. Both inflate overloads pass the new root to
 * bind. bind resolves each child by ID and either returns the binding or throws a
 * NullPointerException naming the first view it cannot find.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.seekbar.CustomSeekBar;

public final class DynamicSeekBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrow;

  /**
   * This refers to the root itself; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final TextView tvInfo;

  private DynamicSeekBarViewBinding(@NonNull LinearLayout rootView, @NonNull View arrow,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llInfo,
      @NonNull CustomSeekBar seekBar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.llContainer = llContainer;
    this.llInfo = llInfo;
    this.seekBar = seekBar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSeekBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dynamic_seek_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSeekBarViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException before the
      // later lookups run.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new DynamicSeekBarViewBinding((LinearLayout) rootView, arrow, llContainer, llInfo,
          seekBar, tvInfo);
    }
    // Example: if only tvInfo is absent, the earlier lookups succeed, id ends as R.id.tvInfo, and
    // the message ends with ":id/tvInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
