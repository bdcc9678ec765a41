/*
 * A click listener that reads ChatActivity's static NONE into a local and takes no other action.
 */
package app.chat;

import android.view.View;

import sk.bradedor.btrfly.ui.chat.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {
    public ChatClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // The click itself is ignored.
        int i = ChatActivity.NONE;
    }
}
