/*
 * Reacts to each navigation change in the delete account flow by setting the toolbar's navigation
 * icon and the visibility of the binding's image view for the reached destination. It keeps no
 * state of its own; the activity passed in supplies both the context for loading the drawable and
 * the binding whose views are changed.
 */
package listeners;

import android.view.View;
import android.os.Bundle;

import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountActivity;
import sk.simpleoffice.btrfly.app.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Updates the toolbar icon and the bottom view for each delete account destination.
 */
public final class DeleteAccountNavListener implements NavController.OnDestinationChangedListener {
    public final DeleteAccountActivity activity;

    public DeleteAccountNavListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination dest,
                                           Bundle bundle) {
        DeleteAccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter((Object)activity, "activity");
        // The NavController is only null-checked; the destination alone decides the update.
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Views keep what the previous destination set, so each known case sets both the icon and
        // the image visibility rather than only what differs.
        switch (dest.getId()) {
            case R.id.deleteAccountInfoFragment: {
                activity.getBinding().toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.ic_back));
                // The bottom view shows on the info and reason steps.
                activity.getBinding().imageView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.deleteAccountReasonFragment: {
                activity.getBinding().toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.ic_back));
                activity.getBinding().imageView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.deleteAccountQuestionFragment: {
                activity.getBinding().toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.ic_back));
                // GONE hides the bottom view and frees its layout space.
                activity.getBinding().imageView.setVisibility(View.GONE);
                break;
            }
            case R.id.deleteAccountResultFragment: {
                // A null icon removes the navigation button, so the result step has no back arrow
                // in the toolbar.
                activity.getBinding().toolbar.setNavigationIcon(null);
                activity.getBinding().imageView.setVisibility(View.GONE);
                break;
            }
            // Unlisted destinations change nothing and keep the icon and visibility left by the
            // previous one.
            default:
                break;
        }
    }
}
