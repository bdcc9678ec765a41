/*
 * Binds the fragment_viewers layout to typed references for thirteen child views found by id, plus
 * the root ConstraintLayout under a second name. bind resolves the children in field order, reuses
 * the root for fragmentViewersLayout, and throws NullPointerException naming the first id it
 * cannot find. inflate only creates the view tree and optionally adds it to a parent before
 * calling bind. Instances exist only after all lookups succeed, so every public field is non-null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sk.bradedor.btrfly.R;

public final class FragmentViewersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarLeft;

  @NonNull
  public final ImageView avatarLeft2;

  @NonNull
  public final ImageView avatarMiddle;

  @NonNull
  public final ImageView avatarRight;

  @NonNull
  public final ImageView avatarRight2;

  @NonNull
  public final MaterialButton buttonShowMore;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView count;

  /**
   * Filled with the root view itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentViewersLayout;

  /**
   * A ConstraintLayout Group, a helper that controls the visibility of the views it references by
   * id. It is found and null-checked like any other child, so it must exist in the layout.
   */
  @NonNull
  public final Group groupNoSubscriptions;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noSubscriptions;

  @NonNull
  public final RecyclerView viewers;

  private FragmentViewersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarLeft, @NonNull ImageView avatarLeft2,
      @NonNull ImageView avatarMiddle, @NonNull ImageView avatarRight,
      @NonNull ImageView avatarRight2, @NonNull MaterialButton buttonShowMore,
      @NonNull ImageButton closeButton, @NonNull TextView count,
      @NonNull ConstraintLayout fragmentViewersLayout, @NonNull Group groupNoSubscriptions,
      @NonNull ImageView imageView, @NonNull TextView name, @NonNull TextView noSubscriptions,
      @NonNull RecyclerView viewers) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarLeft2 = avatarLeft2;
    this.avatarMiddle = avatarMiddle;
    this.avatarRight = avatarRight;
    this.avatarRight2 = avatarRight2;
    this.buttonShowMore = buttonShowMore;
    this.closeButton = closeButton;
    this.count = count;
    this.fragmentViewersLayout = fragmentViewersLayout;
    this.groupNoSubscriptions = groupNoSubscriptions;
    this.imageView = imageView;
    this.name = name;
    this.noSubscriptions = noSubscriptions;
    this.viewers = viewers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout attributes on the root tag are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewers, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException. The view is added before bind checks its children, so a failing bind
      // leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = sk.simpleoffice.btrfly.app.R.id.avatar_left;
      ImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      // Ids here mix the imported R class with the fully qualified app R class. Whichever class
      // supplies an id, it must match a view in fragment_viewers, or binding stops at that check.
      id = R.id.avatar_left2;
      ImageView avatarLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft2 == null) {
        break missingId;
      }

      id = R.id.avatar_middle;
      ImageView avatarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (avatarMiddle == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.avatar_right;
      ImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.avatar_right2;
      ImageView avatarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight2 == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.button_show_more;
      MaterialButton buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root is reused here without a lookup. If it is not a ConstraintLayout, this cast
      // throws ClassCastException after the first eight children were found.
      ConstraintLayout fragmentViewersLayout = (ConstraintLayout) rootView;

      id = sk.simpleoffice.btrfly.app.R.id.group_no_subscriptions;
      Group groupNoSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (groupNoSubscriptions == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.noSubscriptions;
      TextView noSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptions == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.viewers;
      RecyclerView viewers = ViewBindings.findChildViewById(rootView, id);
      if (viewers == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again for rootView,
      // giving the same object as fragmentViewersLayout.
      return new FragmentViewersBinding((ConstraintLayout) rootView, avatarLeft, avatarLeft2,
          avatarMiddle, avatarRight, avatarRight2, buttonShowMore, closeButton, count,
          fragmentViewersLayout, groupNoSubscriptions, imageView, name, noSubscriptions, viewers);
    }
    // Example: if every view through name exists but noSubscriptions does not, id was last set to
    // the noSubscriptions id, so that resource name is reported and viewers is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
