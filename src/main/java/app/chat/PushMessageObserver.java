package app.chat;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.core.arch.Event;
import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;

/**
 * Consumes a push event at most once, and only when the chat predicate accepts its content.
 */
public final class PushMessageObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Event<PushMessageModel> event = (Event<PushMessageModel>) obj;
        Intrinsics.checkNotNullParameter(event, "event");
        ChatActivity.ChatPushMessagePredicate canHandle = ChatActivity.ChatPushMessagePredicate.INSTANCE;
        Intrinsics.checkNotNullParameter(canHandle, "canHandle");
        // Marks the event as handled only when the predicate accepts its content; the result is not used further.
        // An already handled event is skipped, so the predicate never sees content twice; a
        // rejected event stays unhandled, leaving it for another observer to consume.
        PushMessageModel model = event.getContentIfNotHandledAndCanHandle(canHandle);
    }
}
