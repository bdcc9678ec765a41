/*
 * Handles three click actions, chosen by the type given at construction. Type 0 submits the NAME
 * sign-up step and moves from the gender choice to the name screen. Type 1 submits the
 * EXTENDED_GENDER step and moves to the gender choice screen. Any other type dismisses a boost
 * message bottom sheet. In both sign-up cases the step is submitted before navigating.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.dialogs.BoostMessageBottomSheet;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ChooseGenderFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.ShowUsersThatAreInterestedForGenderFragment;
import sk.simpleoffice.btrfly.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as a plain Fragment and cast in each case, so a fragment of the wrong class for the
     * type throws ClassCastException on click.
     */
    public final Fragment fragment;

    public NavigationClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Object obj = this.fragment;
                ChooseGenderFragment chooseGenderFragment = (ChooseGenderFragment) obj;
                Intrinsics.checkNotNullParameter(chooseGenderFragment, "chooseGenderFragment");
                chooseGenderFragment.getViewModel().submitSignUpStep(SignUpSteps.NAME);
                // findNavController needs the fragment to sit inside a navigation host, and
                // navigate throws if the action cannot be reached from the current destination.
                NavHostFragment.findNavController(chooseGenderFragment).navigate(R.id.action_chooseGenderFragment_to_nameFragment);
                return;
            }
            case 1: {
                Object obj = this.fragment;
                ShowUsersThatAreInterestedForGenderFragment showUsersThatAreInterestedForGenderFragment = (ShowUsersThatAreInterestedForGenderFragment) obj;
                Intrinsics.checkNotNullParameter(showUsersThatAreInterestedForGenderFragment, "showUsersThatAreInterestedForGenderFragment");
                showUsersThatAreInterestedForGenderFragment.getViewModel().submitSignUpStep(SignUpSteps.EXTENDED_GENDER);
                NavHostFragment.findNavController(showUsersThatAreInterestedForGenderFragment).navigate(R.id.action_showUsersThatAreInterestedForGenderFragment_to_chooseGenderFragment);
                return;
            }
            default: {
                Object obj = this.fragment;
                BoostMessageBottomSheet boostMessageBottomSheet = (BoostMessageBottomSheet) obj;
                Intrinsics.checkNotNullParameter(boostMessageBottomSheet, "boostMessageBottomSheet");
                boostMessageBottomSheet.dismiss();
                return;
            }
        }
    }
}
