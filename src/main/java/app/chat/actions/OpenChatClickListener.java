package app.chat.actions;

import android.content.Context;
import android.view.View;

import app.observers.BaseChatViewModel;
import app.util.AppUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;

/**
 * Click handler that opens ChatActivity for one conversation; the three ids are set only for chat
 * and screenshot pushes, so a missing one is checked at click time.
 */
public final class OpenChatClickListener implements View.OnClickListener {
    public final Context context;
    public final String receiptId;
    public final UserModel recipientUserModel;
    public final String senderId;
    public final String threadId;

    public OpenChatClickListener(Context context, String senderId, String receiptId, UserModel recipientUserModel, String threadId) {
        this.context = context;
        this.senderId = senderId;
        this.receiptId = receiptId;
        this.recipientUserModel = recipientUserModel;
        this.threadId = threadId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context themedContext = this.context;
        Intrinsics.checkNotNullParameter(themedContext, "$context");
        UserModel recipient = this.recipientUserModel;
        Intrinsics.checkNotNullParameter(recipient, "$recipientUserModel");
        int none = ChatActivity.NONE;
        // Each id must be set by the time of the click; a null sender, receipt or thread id
        // throws, so no chat opens with a partial id set.
        String sender = this.senderId;
        if (sender != null) {
            String receipt = this.receiptId;
            if (receipt != null) {
                String fbUid = recipient.getFbUid();
                String threadValue = this.threadId;
                if (threadValue != null) {
                    // The final argument is passed as an empty string; the recipient is identified
                    // by its Firebase uid from the user model.
                    BaseChatViewModel.UsersMatchedEvent.OpenChatEvent openChatEvent = new BaseChatViewModel.UsersMatchedEvent.OpenChatEvent(sender, receipt, fbUid, threadValue, "");
                    // The extras array is copied to length 5 before being passed on; a shorter
                    // result is padded with nulls and a longer one is truncated.
                    AppUtils.startActivityWithExtras(themedContext, ChatActivity.class, Arrays.copyOf(ChatActivity.ChatIntentArgs.toExtras(openChatEvent), 5));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("threadId");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("receiptId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("senderId");
        throw null;
    }
}
