/*
 * Handles a long press on a chat row bound by MessageViewHolder1. It hands the holder's message
 * and the adapter's full message list to listener2's onMessageUpdated.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.MessageModel;
import sk.bradedor.btrfly.ui.chat.ChatAdapter;

public final class MessageLongClickFirst implements View.OnLongClickListener {

    public final ChatAdapter adapter;

    public final MessageViewHolder1 holder;

    public MessageLongClickFirst(ChatAdapter adapter, MessageViewHolder1 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        MessageViewHolder1 holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The message is read from the holder when the press happens, not when the listener is
        // created.
        MessageModel message = holder.message;
        MessageActions listener = adapter.listener2;
        if (listener != null) {
            listener.onMessageUpdated(message, adapter.messageList);
        }
        // Returning true consumes the long press even when listener2 is null.
        return true;
    }
}
