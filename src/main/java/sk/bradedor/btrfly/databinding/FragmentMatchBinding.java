/*
 * Gives typed access to the fragment_match layout: a ConstraintLayout root with two like buttons,
 * a back button, a CardStackView, a TextView and a ProgressBar. inflate creates the view tree and
 * passes it to bind. bind resolves the six children by ID one after another and stops at the first
 * miss. A binding is built only when every child is found, so its six public fields are all
 * non-null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yuyakaido.android.cardstackview.CardStackView;

import sk.bradedor.btrfly.R;

public final class FragmentMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ImageButton likeNo;

  @NonNull
  public final ImageButton likeYes;

  @NonNull
  public final TextView noMoreUser;

  @NonNull
  public final ProgressBar progress;

  private FragmentMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardStackView cardStackView,
      @NonNull ImageButton likeNo, @NonNull ImageButton likeYes, @NonNull TextView noMoreUser,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardStackView = cardStackView;
    this.likeNo = likeNo;
    this.likeYes = likeYes;
    this.noMoreUser = noMoreUser;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent may be null. With true it must not be, since addView is
   * called on it directly. The view is returned either way, not the parent.
   */
  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Produces a complete binding or throws NullPointerException; it never returns a binding with
   * some views missing.
   */
  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, id names it in the error.
    int id;
    // Order of checks: backButton, cardStackView, likeNo, likeYes, noMoreUser, progress. If
    // likeYes and progress were both absent, only likeYes would be reported, because the break
    // skips the later lookups.
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.cardStackView;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeNo;
      ImageButton likeNo = ViewBindings.findChildViewById(rootView, id);
      if (likeNo == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.likeYes;
      ImageButton likeYes = ViewBindings.findChildViewById(rootView, id);
      if (likeYes == null) {
        break missingId;
      }

      // The ID and the field share the name noMoreUser. The message would name this resource if it
      // is the first view missing.
      id = sk.simpleoffice.btrfly.app.R.id.noMoreUser;
      TextView noMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (noMoreUser == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The constructor only stores references, so the binding reads the live views of this
      // hierarchy and copies none of them.
      return new FragmentMatchBinding((ConstraintLayout) rootView, backButton, cardStackView, likeNo,
          likeYes, noMoreUser, progress);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
