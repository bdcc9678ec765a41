/*
 * Accepts each emitted Pair and fails with an exception when it is null; otherwise the value is
 * left untouched.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRefreshObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter((Pair) obj, "it");
    }
}
