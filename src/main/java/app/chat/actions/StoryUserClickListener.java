/*
 * Routes a tap on a story snackbar to the match screen, which acts as the
 * StorySnackbar.StoryListener. A flag fixed at construction decides whether the tap calls
 * onDismiss or passes the stored story user to onStorySelected.
 */
package app.chat.actions;

import android.view.View;

import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StoryUserClickListener implements View.OnClickListener {
    public final StoryUserModel user;
    public final StorySnackbar.StoryListener listener;
    public final boolean dismissOnly;

    /**
     * The MatchFragment is kept only through its StoryListener interface, so onClick relies only
     * on those two callbacks.
     */
    public StoryUserClickListener(boolean dismissOnly, MatchFragment matchFragment, StoryUserModel storyUserModel) {
        this.dismissOnly = dismissOnly;
        this.listener = matchFragment;
        this.user = storyUserModel;
    }

    @Override
    public final void onClick(View view) {
        StorySnackbar.StoryListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        StoryUserModel user = this.user;
        Intrinsics.checkNotNullParameter(user, "$user");
        // The user is null-checked even when only onDismiss is called, so a null user fails on
        // both paths.
        if (this.dismissOnly) {
            listener.onDismiss();
        } else {
            listener.onStorySelected(user);
        }
    }
}
