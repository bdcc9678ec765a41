/*
 * Click handler that opens the story of the user shown on the detail screen. On click it checks
 * the fragment and user for null, converts the UserModel to a StoryUserModel, and asks the
 * fragment's view model to open that story, passing true as the second argument.
 */
package app.ui.dialogs;

import android.view.View;

import runtime.Intrinsics;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class StoryToggleClickListener implements View.OnClickListener {

    public final UserDetailFragment fragment;
    public final UserModel user;


    /**
     * The arguments arrive as user then fragment, the reverse of the field order.
     */
    public StoryToggleClickListener(UserModel userModel, UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
        this.user = userModel;
    }


    @Override
    public final void onClick(View view) {

        int defaultPosition = UserDetailFragment.DEFAULT_POSITION;

        UserDetailFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        UserModel user = this.user;

        Intrinsics.checkNotNullParameter(user, "$user");

        fragment.getViewModel().openStory(StoryUserModel.Companion.fromUserModel(user), true);
    }
}
