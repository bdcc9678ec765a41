package app.ui.observers;

import androidx.lifecycle.Observer;

import cards.CardState;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;

import runtime.Intrinsics;

/**
 * Takes each emitted CardState and only checks that it is non-null.
 */
public final class MessageUpdateObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        int i = MessagesFragment.DEFAULT_TAB_INDEX;
        // Throws when the emitted value is null.
        Intrinsics.f((CardState) obj, "it");
    }
}
