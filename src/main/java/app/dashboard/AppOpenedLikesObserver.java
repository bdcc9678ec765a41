/*
 * Handles each seen-by count emitted for the main activity: logs it as an analytics event, stores
 * it under the signed-in user's stats in the Firebase Realtime Database, then compares it with the
 * count captured at construction. A rise shows the like bubble with the gain; otherwise the likes
 * badge observer is started, guarded by the activity's flag.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import app.livedata.LiveDataExtensions;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class AppOpenedLikesObserver implements Observer<Object> {
    public final MainActivity activity;
    /**
     * Baseline for the comparison below; a new count at or below it counts as no increase.
     */
    public final long startValue;

    public AppOpenedLikesObserver(MainActivity activity, long startValue) {
        this.activity = activity;
        this.startValue = startValue;
    }

    @Override
    public final void onChanged(Object obj) {
        long it = (Long) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getViewModel().logCountEvent("app_opened_with_likes", it);
        Long count = it;
        if (count != null) {
            long likes = count;
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                String uid = user.getUid();
                if (uid != null) {
                    // Skipped when no user is signed in; each update overwrites appStartLike with
                    // the latest count.
                    FirebaseDatabase.getInstance().getReference("User_info_prod").child(uid).child("Stats").child("appStartLike").setValue(likes);
                }
            }
        }
        // Example: baseline 5 and count 8 give 3 for the bubble; counts 5 or 4 give 0 or -1 and
        // take the branch below.
        long likesDifferenceFromLastOpening = it - this.startValue;
        // No increase: observes the counter only while the flag is raised, and lowers it; a
        // lowered flag means the counter is already observed since the last resume.
        if (likesDifferenceFromLastOpening <= 0) {
            if (mainActivity.activityActive) {
                mainActivity.activityActive = false;
                // Kind 0 makes LikesCountObserver drive the likes badge from extraCount.
                LiveDataExtensions.observe(mainActivity.getViewModel().extraCount, mainActivity, new LikesCountObserver(mainActivity, 0));
            }
            return;
        }
        LikeObserveCoroutineKt.showLikeBubble(mainActivity, likesDifferenceFromLastOpening);
    }
}
