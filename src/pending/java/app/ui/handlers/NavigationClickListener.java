/*
 * Click handler for fragment targets: $type selects one of six actions and the stored Fragment is
 * cast to that action's class. The branches act on a likes popup, the date sign-up step, a bonus
 * claim, the stories screen, a photo capture or a bottom sheet. Each branch returns right after
 * its action.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b0.h2_2;
import b0.w_2;

import app.story.StoriesFragment;
import app.ui.dialogs.OnlyFansBottomSheet;
import app.util.AppUtils;

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterDateFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment;
import sk.bradedor.btrfly.ui.stories.StoriesActivity;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;

public final class NavigationClickListener implements View.OnClickListener {
    public final Fragment $tmp0;
    public final int $type;

    public NavigationClickListener(Fragment fragment, int type) {
        this.$type = type;
        this.$tmp0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$type;
        Fragment fragment = this.$tmp0;
        switch (i) {
            case 0:
                LikesPopupFragment likesPopupFragment = (LikesPopupFragment) fragment;
                wn.k_2.f(likesPopupFragment, "likesPopupFragment");
                // The order is fixed: G runs first, then the popup's listener is told the action
                // was clicked.
                likesPopupFragment.G();
                likesPopupFragment.listener.onActionClicked();
                return;
            case 1:
                EnterDateFragment enterDateFragment = (EnterDateFragment) fragment;
                int dateMarker = EnterDateFragment.INIT_MARKER;
                wn.k_2.f(enterDateFragment, "enterDateFragment");
                // The step is submitted first; then h2_2.f is called with the result of w_2.i and
                // the looking-for action id.
                enterDateFragment.getViewModel().submitSignUpStep(SignUpSteps.LOOKING_FOR_GENDER);
                h2_2.f(w_2.i(enterDateFragment), R.id.action_enterDateFragment_to_lookingForFragment);
                return;
            case 2:
                BioGeneratorBonusFragment bioGeneratorBonusFragment = (BioGeneratorBonusFragment) fragment;
                int bonusMarker = BioGeneratorBonusFragment.INIT_MARKER;
                wn.k_2.f(bioGeneratorBonusFragment, "bioGeneratorBonusFragment");
                bioGeneratorBonusFragment.getViewModel().claimBonus();
                return;
            case 3:
                StoriesFragment storiesFragment = (StoriesFragment) fragment;
                int initialIndex = StoriesFragment.INITIAL_INDEX;
                wn.k_2.f(storiesFragment, "storiesFragment");
                // The three extras open StoriesActivity on a one-element list holding only the
                // current user. user_position 0 points at that element and show_all is set to
                // true.
                jn.h_2[] extras = new jn.h_2[3];
                extras[0] = new jn.h_2("user_position", 0);
                extras[1] = new jn.h_2("users", AppUtils.arrayListOf(storiesFragment.getStoriesViewModel().getCurrentUser()));
                extras[2] = new jn.h_2("show_all", Boolean.TRUE);
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity at click time.
                FragmentActivity requireActivity = storiesFragment.requireActivity();
                wn.k_2.b(requireActivity, "requireActivity()");
                AppUtils.startActivityWithExtras(requireActivity, StoriesActivity.class, extras);
                return;
            case 4:
                PhotoFragment photoFragment = (PhotoFragment) fragment;
                int photoMarker = PhotoFragment.INIT_MARKER;
                wn.k_2.f(photoFragment, "photoFragment");
                photoFragment.takePhoto();
                return;
            // Every type from 5 up reaches this branch and calls H on the bottom sheet target.
            default:
                OnlyFansBottomSheet onlyFansBottomSheet = (OnlyFansBottomSheet) fragment;
                int sheetMarker = OnlyFansBottomSheet.INIT_MARKER;
                wn.k_2.f(onlyFansBottomSheet, "onlyFansBottomSheet");
                onlyFansBottomSheet.H();
                return;
        }
    }
}
