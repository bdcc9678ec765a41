/*
 * Holds typed references to the root ConstraintLayout of the activity_users_matched layout and to
 * nine child views found inside it, so callers can reach them without their own lookups. The
 * inflate overloads build the view tree and hand it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Instances keep no other state and their fields never change after construction.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

/**
 * A view binding for the {@link sk.bradedor.btrfly.R.layout#activity_users_matched} layout.
 * @see ViewBinding
 */
public final class ActivityUsersMatchedBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; every child field below was found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Description TextView
   */
  @NonNull
  public final TextView description;

  /**
   * Buttons
   */
  @NonNull
  public final Button next;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final TextView title;

  /**
   * Users' pictures
   */
  @NonNull
  public final ImageView user1Avatar;

  @NonNull
  public final CardView user1Card;

  @NonNull
  public final ImageView user2Avatar;

  @NonNull
  public final CardView user2Card;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityUsersMatchedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull TextView description, @NonNull Button next,
      @NonNull Button sendMessage, @NonNull TextView title, @NonNull ImageView user1Avatar,
      @NonNull CardView user1Card, @NonNull ImageView user2Avatar, @NonNull CardView user2Card) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.next = next;
    this.sendMessage = sendMessage;
    this.title = title;
    this.user1Avatar = user1Avatar;
    this.user1Card = user1Card;
    this.user2Avatar = user2Avatar;
    this.user2Card = user2Card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the view represented by this class without a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ActivityUsersMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the view represented by this class.
   * @param parent The parent to add the view to if {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityUsersMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand afterwards, while still passing
    // parent so the root can take layout params suited to it. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View view = inflater.inflate(sk.bradedor.btrfly.R.layout.activity_users_matched, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind {@code view} to a new instance of this class.
   * @return The view represented by this class.
   * @throws NullPointerException if a required child view is missing.
   * @throws ClassCastException if {@code view} is not of type {@link ConstraintLayout}.
   */
  @NonNull
  public static ActivityUsersMatchedBinding bind(@NonNull View view) {
      // id always holds the id of the lookup in progress, so when a lookup fails it names the
      // missing view for the error below.
      int id;
      missingId: {
          // Lookups run in a fixed order and stop at the first null; the ids come from two R
          // classes, sk.simpleoffice.btrfly.app.R and the imported sk.bradedor.btrfly.R.
          id = sk.simpleoffice.btrfly.app.R.id.cancel;
          ImageView cancel = ViewBindings.findChildViewById(view, id);
          if (cancel != null) {
              id = R.id.description;
              TextView description = ViewBindings.findChildViewById(view, id);
              if (description != null) {
                  id = sk.simpleoffice.btrfly.app.R.id.next;
                  Button next = ViewBindings.findChildViewById(view, id);
                  if (next != null) {
                      id = sk.simpleoffice.btrfly.app.R.id.sendMessage;
                      Button sendMessage = ViewBindings.findChildViewById(view, id);
                      if (sendMessage != null) {
                          id = sk.simpleoffice.btrfly.app.R.id.title;
                          TextView title = ViewBindings.findChildViewById(view, id);
                          if (title != null) {
                              id = sk.simpleoffice.btrfly.app.R.id.user1_avatar;
                              ImageView user1Avatar = ViewBindings.findChildViewById(view, id);
                              if (user1Avatar != null) {
                                  id = sk.simpleoffice.btrfly.app.R.id.user_1_card;
                                  CardView user1Card = ViewBindings.findChildViewById(view, id);
                                  if (user1Card != null) {
                                      id = sk.simpleoffice.btrfly.app.R.id.user2_avatar;
                                      ImageView user2Avatar = ViewBindings.findChildViewById(view, id);
                                      if (user2Avatar != null) {
                                          id = sk.simpleoffice.btrfly.app.R.id.user_2_card;
                                          CardView user2Card = ViewBindings.findChildViewById(view, id);
                                          if (user2Card != null) {
                                              // Reached only when all nine lookups found a view,
                                              // and the root is cast only at this point, after
                                              // every search.
                                              return new ActivityUsersMatchedBinding((ConstraintLayout) view, cancel, description, next, sendMessage, title, user1Avatar, user1Card, user2Avatar, user2Card);
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
          // Any failed check falls through to here and leaves the block with id still set to the
          // lookup that failed.
          break missingId;
      }

      // For example, if cancel and description are found but next is not, id is the next id, so
      // the message gives the resource name ending in id/next.
      String missingId1 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
