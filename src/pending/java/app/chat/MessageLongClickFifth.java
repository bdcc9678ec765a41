/*
 * Handles a long press on a chat row bound by MessageViewHolder2. It passes the holder's message,
 * together with the adapter's whole message list, to the adapter's listener2 through
 * onMessageAdded.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.MessageModel;
import sk.bradedor.btrfly.ui.chat.ChatAdapter;

public final class MessageLongClickFifth implements View.OnLongClickListener {

    public final ChatAdapter adapter;

    public final MessageViewHolder2 holder;

    public MessageLongClickFifth(ChatAdapter adapter, MessageViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        MessageViewHolder2 holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The message field is read when the press happens, so the message reported is the one the
        // holder holds at that moment.
        MessageModel message = holder.message;
        MessageActions listener = adapter.listener2;
        if (listener != null) {
            listener.onMessageAdded(message, adapter.messageList);
        }
        // The press counts as consumed even when no listener is set.
        return true;
    }
}
