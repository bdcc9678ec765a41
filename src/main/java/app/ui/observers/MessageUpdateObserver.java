package app.ui.observers;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Takes each emitted PagedList and only checks that it is non-null.
 */
public final class MessageUpdateObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // Throws when the emitted value is null.
        Intrinsics.checkNotNullParameter((PagedList) obj, "it");
    }
}
