/*
 * Click handler that opens the boost-message bottom sheet for a user shown on the detail screen.
 * It builds the sheet with a story action tied to the user and the fragment, plus a dismiss
 * listener that does nothing. The user id goes into the sheet's arguments bundle, and the sheet is
 * shown on the fragment's parent fragment manager.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.View;

import runtime.Intrinsics;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class BoostMessageClickListener implements View.OnClickListener {

    public final UserModel user;
    public final UserDetailFragment fragment;


    public BoostMessageClickListener(UserModel userModel, UserDetailFragment userDetailFragment) {
        this.user = userModel;
        this.fragment = userDetailFragment;
    }


    @Override
    public final void onClick(View view) {

        int defaultPosition = UserDetailFragment.DEFAULT_POSITION;

        UserModel user = this.user;

        // Both captured values are checked for null before use, and a null fails here with the
        // given parameter name.
        Intrinsics.checkNotNullParameter(user, "$user");

        UserDetailFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        String id = user.getId();

        UserDetailStoryAction action = new UserDetailStoryAction(user, fragment);

        Intrinsics.checkNotNullParameter(id, "userId");

        NoOpAction listener = NoOpAction.INSTANCE;

        Intrinsics.checkNotNullParameter(listener, "dismissListener");

        BoostMessageBottomSheet bottomSheet = new BoostMessageBottomSheet(action, listener);

        Bundle bundle = new Bundle();

        // The sheet reads the user id from its arguments under this key, so the key must match on
        // both sides.
        bundle.putString("param_user_id", id);

        bottomSheet.setArguments(bundle);

        // Uses the parent fragment manager and a fixed tag to identify the sheet.
        bottomSheet.show(fragment.getParentFragmentManager(), "boost_mesage_bottom_sheet");
    }
}
