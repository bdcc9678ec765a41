package app.chat.actions;

import android.view.View;

import app.observers.BaseChatViewModel;
import app.util.AppUtils;

import java.util.Arrays;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;

/**
 * Click handler that opens ChatActivity for one conversation; the three id holders are read at
 * click time, not at construction, so they may be filled in after this listener is created.
 */
public final class OpenChatClickListener implements View.OnClickListener {
    public final j.c_2 context;
    public final wn.x_2 receiptId;
    public final UserModel recipientUserModel;
    public final wn.x_2 senderId;
    public final wn.x_2 threadId;

    public OpenChatClickListener(j.c_2 context, wn.x_2 senderId, wn.x_2 receiptId, UserModel recipientUserModel, wn.x_2 threadId) {
        this.context = context;
        this.senderId = senderId;
        this.receiptId = receiptId;
        this.recipientUserModel = recipientUserModel;
        this.threadId = threadId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        j.c_2 themedContext = this.context;
        wn.k_2.f(themedContext, "$context");
        wn.x_2 senderRef = this.senderId;
        wn.k_2.f(senderRef, "$senderId");
        wn.x_2 receiptRef = this.receiptId;
        wn.k_2.f(receiptRef, "$receiptId");
        UserModel recipient = this.recipientUserModel;
        wn.k_2.f(recipient, "$recipientUserModel");
        wn.x_2 threadRef = this.threadId;
        wn.k_2.f(threadRef, "$threadId");
        int none = ChatActivity.NONE;
        // Each holder must be set by the time of the click; a null sender, receipt or thread id
        // ends in the wk.m report and a thrown exception, so no chat opens with a partial id set.
        Object senderValue = senderRef.a;
        if (senderValue != null) {
            String sender = (String) senderValue;
            Object receiptValue = receiptRef.a;
            if (receiptValue != null) {
                String receipt = (String) receiptValue;
                String fbUid = recipient.getFbUid();
                Object threadValue = threadRef.a;
                if (threadValue != null) {
                    // The final argument is passed as an empty string; the recipient is identified
                    // by its Firebase uid from the user model.
                    BaseChatViewModel.UsersMatchedEvent.OpenChatEvent openChatEvent = new BaseChatViewModel.UsersMatchedEvent.OpenChatEvent(sender, receipt, fbUid, (String) threadValue, "");
                    // The extras array is copied to length 5 before being passed on; a shorter
                    // result is padded with nulls and a longer one is truncated.
                    AppUtils.startActivityWithExtras(themedContext, ChatActivity.class, Arrays.copyOf(ChatActivity.ChatIntentArgs.toExtras(openChatEvent), 5));
                    return;
                }
                wn.k_2.m("threadId");
                throw null;
            }
            wn.k_2.m("receiptId");
            throw null;
        }
        wn.k_2.m("senderId");
        throw null;
    }
}
