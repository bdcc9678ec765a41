/*
 * A LiveData observer whose behaviour is picked by kind, the int given to the constructor, and
 * which casts owner to the screen that kind expects. Kind 0 takes a Boolean and shuts the app down
 * when it is false. Kind 1 takes a Float and pushes it into the main screen's circular progress
 * bar. Every other kind takes the String result of a user report, hides the fragment's loading
 * dialog and shows a dialog saying whether the report worked. Pairing a kind with the wrong owner
 * or value type fails with a ClassCastException on the first emission.
 */
package app.observers;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.owl93.dpb.CircularProgressView;

import app.ui.clicks.GenericDialog;
import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

public final class ActivityEventObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 and 1 are explicit, and any other value, negatives
     * included, falls to the report branch.
     */
    public final int kind;
    public final Object owner;

    public ActivityEventObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                Activity themedActivity = (ThemedActivity) obj2;
                // Unboxing means a null emission throws NullPointerException before the activity
                // is touched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(themedActivity, "themedActivity");
                // True does nothing. False sets the activity result to 0, finishes this activity
                // and those below it in the task, then ends the process with exit code 0.
                if (!booleanValue) {
                    themedActivity.setResult(0);
                    themedActivity.finishAffinity();
                    System.exit(0);
                    // Only reached if System.exit returned instead of halting the JVM.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                float floatValue = ((Float) obj).floatValue();
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                ((CircularProgressView) mainActivity.findViewById(R.id.progressBar)).setProgress(floatValue);
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                Dialog dialog = userDetailFragment.getLoadingDialog();
                if (dialog != null) {
                    dialog.hide();
                }
                FragmentActivity activity = userDetailFragment.getActivity();
                // A fragment that is no longer attached returns null here, so the result dialog is
                // skipped, though the loading dialog above is still hidden.
                if (activity != null) {
                    String string = userDetailFragment.getString(R.string.report_user_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.report_user_title)");
                    // A non-null String counts as success and null as failure; the String's
                    // content is never shown to the user.
                    String string2 = userDetailFragment.getString(str != null ? R.string.report_user_success : R.string.report_user_error);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026      }\n                )");
                    new GenericDialog(R.drawable.ic_alert, string, string2, null, null, true, null, null, null, null).show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
