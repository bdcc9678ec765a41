/*
 * Handles clicks for six screens, choosing the action by the type code fixed at construction and
 * casting the stored target to the class that code expects. Type 0 pops the fragment back stack,
 * type 1 confirms a ConfirmDialog, type 2 calls p on a nav controller, and type 3 shows a rewarded
 * ad or waits for one to load. Type 4 clears a profile username field, and any other code calls G
 * on an options bottom sheet. A target that does not match its code fails with a
 * ClassCastException on the first click.
 */
package app.ui.handlers3;

import extensions.LiveDataExtensions;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import navigation.FragmentNavigationKt;

import ads.LoadedAd;
import app.ui.clicks.ConfirmDialog;
import app.viewmodel.BillingViewModel;
import observers.ActivityObserver;
import dialog.OptionsBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Despite the parameter name, the target need not be a fragment: cases 1 and 3 cast it to
     * ConfirmDialog and BoostActivity.
     */
    public ButtonClickListener(Object fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.type) {
            case 0:
                Fragment fragment = (VerificationCodeFragment) this.target;
                int i2 = VerificationCodeFragment.INITIAL_STATE;
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // Null name, id -1 and flags 0 remove only the top back-stack entry, as
                // popBackStack() does, and the pop runs asynchronously.
                supportFragmentManager.enqueueAction(supportFragmentManager.new PopBackStackState(null, -1, 0), false);
                return;
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                int i3 = ConfirmDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(confirmDialog, "confirmDialog");
                // The positive callback runs first, before the dialog's own I(false, false) call.
                confirmDialog.onPositiveClick.invoke();
                confirmDialog.I(false, false);
                return;
            case 2:
                LoginWithPhoneFragment loginWithPhoneFragment = (LoginWithPhoneFragment) this.target;
                int i4 = LoginWithPhoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loginWithPhoneFragment, "loginWithPhoneFragment");
                FragmentNavigationKt.findNavController(loginWithPhoneFragment).p();
                return;
            case 3:
                BoostActivity boostActivity = (BoostActivity) this.target;
                int i5 = BoostActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(boostActivity, "boostActivity");
                BillingViewModel viewModel = boostActivity.getViewModel();
                // i records whether an ad was handed to adEvent: 1 when rewardedAd was already
                // loaded, 0 when it was null.
                LoadedAd loadedAd = viewModel.rewardedAd;
                if (loadedAd != null) {
                    viewModel.adEvent.l(loadedAd);
                    i = 1;
                } else {
                    i = 0;
                }
                // With no ad ready, the loading dialog is shown and adLiveData is observed, so an
                // ActivityObserver of type 0 handles the next emission.
                if (i == 0) {
                    Dialog dialog = boostActivity.loadingDialog;
                    // loadingDialog behaves as a late-initialized property reported as
                    // progressDialog; a click before it is assigned throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                    dialog.show();
                    LiveDataExtensions.observe(boostActivity.getViewModel().adLiveData, boostActivity, new ActivityObserver(boostActivity, 0));
                    return;
                }
                return;
            case 4:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                int i6 = MyProfileFragment.INITIAL_STATE;
                // The username field is emptied by setText and then clear. The close button is
                // hidden with INVISIBLE (4), which keeps its layout space, unlike GONE.
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                ((EditText) myProfileFragment.findCachedViewById(R.id.tiktokUserName)).setText("");
                ((EditText) myProfileFragment.findCachedViewById(R.id.tiktokUserName)).getText().clear();
                ((ImageButton) myProfileFragment.findCachedViewById(R.id.closeTiktok)).setVisibility(4);
                return;
            // Every unrecognised type code lands here, so the target must be an
            // OptionsBottomSheet.
            default:
                OptionsBottomSheet optionsBottomSheet = (OptionsBottomSheet) this.target;
                int i7 = OptionsBottomSheet.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(optionsBottomSheet, "optionsBottomSheet");
                optionsBottomSheet.G();
                return;
        }
    }
}
