/*
 * Handles each seen count emitted for the main activity: logs it as an analytics event, stores it
 * under the signed-in user's stats in the Firebase Realtime Database, then compares it with the
 * count captured at construction. A rise shows the seen bubble with the gain; otherwise the seen
 * badge observer is started, guarded by the activity's flag.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import app.livedata.LiveDataExtensions;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class AppOpenedSeensObserver implements Observer<Object> {
    public final MainActivity activity;
    /**
     * Baseline for the comparison below; a new count at or below it counts as no increase.
     */
    public final long startValue;

    public AppOpenedSeensObserver(MainActivity activity, long startValue) {
        this.activity = activity;
        this.startValue = startValue;
    }

    @Override
    public final void onChanged(Object obj) {
        long it = (Long) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getViewModel().logCountEvent("app_opened_with_seens", it);
        Long count = it;
        if (count != null) {
            long seens = count;
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                String uid = user.getUid();
                if (uid != null) {
                    // Skipped when no user is signed in; each update overwrites appStartSeen with
                    // the latest count.
                    FirebaseDatabase.getInstance().getReference("User_info_prod").child(uid).child("Stats").child("appStartSeen").setValue(seens);
                }
            }
        }
        // Example: baseline 10 and count 12 give 2 for the bubble; counts 10 or 9 give 0 or -1 and
        // take the branch below.
        long seenDifferenceFromLastOpening = it - this.startValue;
        // No increase: observes the counter only while the flag is raised, and lowers it; a
        // lowered flag means the counter is already observed since the last resume.
        if (seenDifferenceFromLastOpening <= 0) {
            if (mainActivity.activityActiveForSeens) {
                mainActivity.activityActiveForSeens = false;
                // Kind 0 makes SeenCountObserver drive the seen badge from visitsCount.
                LiveDataExtensions.observe(mainActivity.getViewModel().visitsCount, mainActivity, new SeenCountObserver(mainActivity, 0));
            }
            return;
        }
        SeenObserveCoroutineKt.showSeenObserveBubble(mainActivity, seenDifferenceFromLastOpening);
    }
}
