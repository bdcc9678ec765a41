/*
 * Bundles five jobs into one Runnable: run switches on opcode and casts first and second to the
 * types each branch expects. The branches hand an update to a LikesViewModel's live data, pass an
 * RTSP object and a list to a static method, attach a runnable to a tagged on-stop observer
 * fragment of an activity, stamp a backoff's attempt time before running a task, and invalidate a
 * messaging token while completing a TaskCompletionSource. Any opcode from 4 upward takes the
 * messaging branch.
 */
package app.core2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import auth.token.TokenSource;
import firestorecore.OnStopScope;
import firestoreutil.Backoff;

// Runs one of several bundled tasks, chosen by the opcode given at construction.
public final class DispatchRunnable implements Runnable {

    public final int opcode;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                ((LikesViewModel) first).liveData.j((LikesViewModel.Update) second);
                break;
            case 1:
                com.google.android.exoplayer2.source.rtsp.d_2.b_2.a((com.google.android.exoplayer2.source.rtsp.d_2.b_2) first, (List) second);
                break;
            case 2:
                FragmentActivity activity = (FragmentActivity) first;
                Runnable runnable = (Runnable) second;
                // Looks up the observer fragment by its fixed tag, so repeated calls on the same
                // activity reuse one fragment instead of adding another each time.
                OnStopScope.StopObserverFragment fragment = (OnStopScope.StopObserverFragment) OnStopScope.castFragment("FirestoreOnStopObserverSupportFragment", OnStopScope.StopObserverFragment.class, activity.getSupportFragmentManager().D("FirestoreOnStopObserverSupportFragment"));
                // A missing fragment, or one that is being removed, is replaced by a new one
                // rather than reused.
                if (fragment == null || fragment.isRemoving()) {
                    fragment = new OnStopScope.StopObserverFragment();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
                    // The new fragment is added under the same tag the lookup above uses, so later
                    // calls for this activity find it.
                    transaction.e(0, fragment, "FirestoreOnStopObserverSupportFragment", 1);
                    transaction.i(true);
                    FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                    supportFragmentManager2.x(true);
                    supportFragmentManager2.E();
                }
                OnStopScope.CallbackList callbackList = fragment.callbacks;
                // The add is done under the list's own lock, so it is serialized with any other
                // code that synchronizes on the same list.
                synchronized (callbackList) {
                    callbackList.runnables.add(runnable);
                }
                break;
            case 3:
                Backoff backoff = (Backoff) first;
                Runnable runnable2 = (Runnable) second;
                backoff.getClass();
                // The attempt time, in epoch milliseconds, is taken before the task runs, so it
                // marks when the attempt started rather than when it finished.
                backoff.lastAttemptTime = new Date().getTime();
                runnable2.run();
                break;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                com.google.firebase.messaging.c0_2 store = FirebaseMessaging.o;
                // Any exception from the token calls fails the TaskCompletionSource instead of
                // escaping run; on success the task completes with null.
                try {
                    TokenSource tokenSource = firebaseMessaging.b;
                    com.google.firebase.messaging.s_2.a(firebaseMessaging.a);
                    tokenSource.invalidate();
                    taskCompletionSource.setResult(null);
                    break;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    break;
                }
        }
    }
}
