/*
 * Routes a click to one of five screens, and action decides how target is cast and what runs.
 * Action 0 starts billing on the boost screen with the tag stored on its boost layout. Action 1
 * clears the profile's Snapchat name and hides its clear button, and action 2 sets the user
 * offline and installs a settings listener. Action 3 calls G on a bottom sheet dialog, and any
 * other value toggles the camera fragment's mode.
 */
package app.ui.handlers2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dashboard.DashboardViewModel;
import app.dashboard.SetOnlineResultHandler;
import app.databinding.CameraBinding;
import app.dialogs.SheetDialog;
import app.usecase.SetOnlineUseCase;
import app.viewmodel.UserViewModel;

import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment;
import sk.simpleoffice.btrfly.app.R;

public final class DispatchClickListener implements View.OnClickListener
{
    public final int action;
    public final Object target;

    public DispatchClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // action selects which screen's click handler runs on target
        switch (this.action) {
            case 1: {
                // The text is set empty and then cleared; visibility 4 is View.INVISIBLE, so the
                // close button keeps its space in the layout.
                final MyProfileFragment fragment = (MyProfileFragment) this.target;
                ((EditText)fragment.findCachedView(R.ViewIds.snapChatUserName)).setText("");
                ((EditText)fragment.findCachedView(R.ViewIds.snapChatUserName)).getText().clear();
                ((ImageButton)fragment.findCachedView(R.ViewIds.closeSnapchat)).setVisibility(4);
                return;
            }
            case 3: {
                final com.google.android.material.bottomsheet.c_2 dialog = (SheetDialog) this.target;
                dialog.G();
                return;
            }
            case 2: {
                final SettingsFragment fragment = (SettingsFragment) this.target;
                final DashboardViewModel dashboardViewModel = (DashboardViewModel)fragment.dashboardViewModel.getValue();
                // The offline request uses the shared handler instance, and the user listener is
                // installed right after the request is started.
                dashboardViewModel.setOnlineUseCase.execute(new SetOnlineUseCase.Params(false), SetOnlineResultHandler.INSTANCE);
                ((UserViewModel)fragment.userViewModel.getValue()).setListener(new SettingsFragment.UserActionListener(fragment));
                return;
            }
            case 0: {
                final BoostActivity activity = (BoostActivity) this.target;
                // getTag returns null when no tag was set, and that null is passed on to
                // launchBillingFlow.
                final Object tag = ((ConstraintLayout)activity.findCachedView(R.ViewIds.boostLayout)).getTag();
                activity.launchBillingFlow(tag);
                return;
            }
            default: {
                final CameraFragment fragment = (CameraFragment) this.target;
                int n;
                // Mode 0 switches to 1 and shows the overlay (visibility 0 is VISIBLE); any other
                // mode switches to 0 and removes the overlay (8 is GONE).
                if (fragment.mode == 0) {
                    final CameraBinding binding = fragment.binding;
                    View overlay;
                    // A null binding skips only the overlay update, and the mode still toggles.
                    if (binding != null) {
                        overlay = binding.overlay;
                    }
                    else {
                        overlay = null;
                    }
                    if (overlay != null) {
                        overlay.setVisibility(0);
                    }
                    n = 1;
                }
                else {
                    final CameraBinding binding2 = fragment.binding;
                    View overlay;
                    if (binding2 != null) {
                        overlay = binding2.overlay;
                    }
                    else {
                        overlay = null;
                    }
                    if (overlay != null) {
                        overlay.setVisibility(8);
                    }
                    n = 0;
                }
                // The new mode is stored before updateMode, so that call sees it.
                fragment.mode = n;
                fragment.updateMode();
                return;
            }
        }
    }
}
