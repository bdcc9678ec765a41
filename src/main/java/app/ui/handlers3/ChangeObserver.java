/*
 * Reacts to LiveData emissions for one of two screens, choosing the behaviour by the type code
 * fixed at construction. Type 2 treats the target as MainActivity and the value as a Long count,
 * then subscribes an AppOpenedLikesObserver carrying that count to the activity's extraCount
 * events. Any other code treats the target as UserDetailFragment and the value as the outcome of
 * reporting a user: it hides the loading dialog and shows an alert with a success or error
 * message. Each type code must be paired with its matching target class, because the target is
 * cast without checks.
 */
package app.ui.handlers3;

import app.livedata.LiveDataExtensions;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.clicks.GenericDialog;
import app.dashboard.AppOpenedLikesObserver;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

public final class ChangeObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * Arguments come in the order target, then type code, which is the reverse of the field order.
     */
    public ChangeObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        switch (this.type) {
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                // Unboxes the emitted value, so in this branch the LiveData must emit a non-null
                // Long.
                long longValue = ((Long) obj).longValue();
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // The activity is the lifecycle owner of the new observer, so that observer stops
                // with the activity.
                LiveDataExtensions.observeEvent(mainActivity.getViewModel().extraCount, mainActivity, new AppOpenedLikesObserver(mainActivity, longValue));
                return;
            // Any code other than 2 lands here, so the target must be a UserDetailFragment.
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.target;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                Dialog dialog = userDetailFragment.getLoadingDialog();
                // A fragment with no loading dialog simply skips hiding it.
                if (dialog != null) {
                    dialog.hide();
                }
                FragmentActivity activity = userDetailFragment.getActivity();
                // When the fragment is detached, getActivity returns null and no alert is shown.
                if (activity != null) {
                    String string = userDetailFragment.getString(R.string.report_user_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.report_user_title)");
                    // Any non-null string counts as success; only null selects the error message.
                    if (str2 != null) {
                        str = userDetailFragment.getString(R.string.report_user_success);
                    } else {
                        str = userDetailFragment.getString(R.string.report_user_error);
                    }
                    Intrinsics.checkNotNullExpressionValue(str, "getString(\n             \u2026      }\n                )");
                    GenericDialog genericDialog = new GenericDialog(R.drawable.ic_alert, string, str, null, null, true, null, null, null, null);
                    // Shown through the activity's fragment manager under the tag "c".
                    genericDialog.show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
