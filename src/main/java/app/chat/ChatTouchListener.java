/*
 * Launches a scroll-to-bottom coroutine on the chat activity whenever the attached view receives a
 * touch event. It returns false so the touch still reaches the view's own handling.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.chat.ChatActivity;

import androidx.lifecycle.LifecycleKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChatTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;

    public ChatTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ChatActivity chatActivity = this.activity;
        Intrinsics.checkNotNullParameter(chatActivity, "chatActivity");
        Lifecycle lifecycle = chatActivity.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Every event, whether down, move or up, launches a new coroutine. Tying it to the
        // lifecycle scope cancels it once the activity is destroyed.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatActivity.ScrollToBottomCoroutine(chatActivity, null));
        return false;
    }
}
