/*
 * Applies an observed lifecycle value to one of three screens, chosen by kind: a block or unblock
 * confirmation dialog on ChatActivity, the empty-state views of DiscoveryFragment, or the two-user
 * match screen of UsersMatchedActivity. Kinds 0 and 1 are exact matches, and every other kind
 * falls through to the match screen. Owner and value are both cast, without checking, to what that
 * kind expects. On the match screen, the two user cards start 200 pixels left and 200 pixels right
 * of place and slide to 0 over 2000 ms with an anticipate-overshoot curve.
 */
package app.chat;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import app.ui.clicks.GenericDialog;
import app.ui.match.DiscoveryFragment;
import app.viewmodel.ChatViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.core.ExtensionsKt;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ScreenObserver implements Observer {

    // Selects which screen the observed value is applied to.
    public final int kind;

    /**
     * The screen the value is applied to. Its runtime class must match kind, for example a
     * ChatActivity for kind 0, or the cast in onChanged throws ClassCastException.
     */
    public final Object owner;

    public ScreenObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Copies kind and owner to locals and then dispatches on kind. Each case returns right after
     * its work, so one change touches only one screen.
     */
    @Override
    public final void onChanged(Object value) {
        int currentKind = kind;
        Object currentOwner = owner;
        switch (currentKind) {
            case 0:
                {
                    ChatActivity activity = (ChatActivity) currentOwner;
                    // The value carries whether this is a block or an unblock, plus the name of
                    // the other user.
                    ChatViewModel.BlockUserData blockUserData = (ChatViewModel.BlockUserData) value;
                    int none = ChatActivity.NONE;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(blockUserData, "it");
                    boolean block = blockUserData.getBlock();
                    // One flag picks both strings: block true gives block_title with
                    // block_message, and false gives unblock_title with unblock_message. The user
                    // name fills the message's format argument.
                    String title = activity.getString(block ? R.string.block_title : R.string.unblock_title);
                    Intrinsics.checkNotNullExpressionValue(title, "if (blockUserData.block)\u2026g(R.string.unblock_title)");
                    String message = activity.getString(block ? R.string.block_message : R.string.unblock_message, blockUserData.getUserName());
                    Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026ta.userName\n            )");
                    String okText = activity.getString(R.string.block_stories_ok);
                    String cancelText = activity.getString(R.string.cancle);
                    // Confirming the dialog runs ParticipantRefreshAction on this activity. The
                    // dialog is shown through the activity's fragment manager under the tag "c".
                    ParticipantRefreshAction refreshAction = new ParticipantRefreshAction(activity);
                    new GenericDialog(R.drawable.ic_block_user, title, message, okText, cancelText, false, refreshAction, null, null, null)
                            .show(activity.getSupportFragmentManager(), "c");
                    return;
                }
            case 1:
                {
                    DiscoveryFragment fragment = (DiscoveryFragment) currentOwner;
                    // The value is unboxed here, so a null value throws before the visibility
                    // check.
                    boolean booleanValue = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    // Only Boolean.TRUE shows the empty state; false hides it.
                    if (Intrinsics.areEqual(booleanValue, Boolean.TRUE)) {
                        ((ImageView) fragment.findCachedView(R.id.emptyIcon)).setVisibility(View.VISIBLE);
                        ((TextView) fragment.findCachedView(R.id.emptyTitle)).setVisibility(View.VISIBLE);
                        ((TextView) fragment.findCachedView(R.id.emptyText)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) fragment.findCachedView(R.id.emptyIcon)).setVisibility(View.GONE);
                        ((TextView) fragment.findCachedView(R.id.emptyTitle)).setVisibility(View.GONE);
                        ((TextView) fragment.findCachedView(R.id.emptyText)).setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    UsersMatchedActivity activity = (UsersMatchedActivity) currentOwner;
                    // The pair must hold a UserModel first and a StoryUserModel second, or the
                    // casts below throw.
                    Pair pair = (Pair) value;
                    int none = UsersMatchedActivity.NONE;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(pair, "users");
                    UserModel user1 = (UserModel) pair.getFirst();
                    StoryUserModel user2 = (StoryUserModel) pair.getSecond();
                    // The view is checked to be non-null, so a layout without user1_avatar throws
                    // here.
                    ImageView view = (ImageView) activity.findViewById(R.id.user1_avatar);
                    Intrinsics.checkNotNullExpressionValue(view, "user1_avatar");
                    String avatar = user1.getAvatar();
                    // Each avatar gets its own options, which keep both the source and the
                    // transformed image in Glide's disk cache and center-crop into the ImageView.
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
                    BaseRequestOptions centered = options.diskCacheStrategy(strategy).centerCrop();
                    Intrinsics.checkNotNullExpressionValue(centered, "RequestOptions().diskCac\u2026trategy.ALL).centerCrop()");
                    ExtensionsKt.loadImageAsyncWithPlaceholder(view, avatar, (RequestOptions) centered);
                    ImageView view1 = (ImageView) activity.findViewById(R.id.user2_avatar);
                    Intrinsics.checkNotNullExpressionValue(view1, "user2_avatar");
                    String avatar1 = user2.getAvatar();
                    BaseRequestOptions centered2 = ((RequestOptions) new RequestOptions().diskCacheStrategy(strategy)).centerCrop();
                    Intrinsics.checkNotNullExpressionValue(centered2, "RequestOptions().diskCac\u2026trategy.ALL).centerCrop()");
                    ExtensionsKt.loadImageAsyncWithPlaceholder(view1, avatar1, (RequestOptions) centered2);
                    ((CardView) activity.findViewById(R.id.user_1_card)).setVisibility(View.VISIBLE);
                    ((CardView) activity.findViewById(R.id.user_2_card)).setVisibility(View.VISIBLE);
                    ((CardView) activity.findViewById(R.id.user_1_card)).setTranslationX(-200.0F);
                    ((CardView) activity.findViewById(R.id.user_2_card)).setTranslationX(200.0F);
                    ((CardView) activity.findViewById(R.id.user_1_card)).animate().translationX(0.0F).setDuration(2000L)
                            .setInterpolator(new AnticipateOvershootInterpolator());
                    ((CardView) activity.findViewById(R.id.user_2_card)).animate().translationX(0.0F).setDuration(2000L)
                            .setInterpolator(new AnticipateOvershootInterpolator());
                    ((MaterialButton) activity.findViewById(R.id.sendMessage)).setOnClickListener(new SendMessageAction(activity, (Pair<UserModel, StoryUserModel>) pair));
                    ((Button) activity.findViewById(R.id.next)).setOnClickListener(new CloseMatchAction(activity));
                    ((ImageView) activity.findViewById(R.id.cancel)).setOnClickListener(new CloseMatchAction(activity));
                    // Send message acts on the two users shown; next and cancel close the screen.
                    return;
                }
        }
    }
}
