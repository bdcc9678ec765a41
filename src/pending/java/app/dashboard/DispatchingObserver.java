/*
 * Routes LiveData updates to one of three screens, chosen by the kind given at construction: 0
 * treats the target as MainActivity and the value as a BoostResponseModel, 1 treats it as
 * MyProfileFragment with a PhotoModel, and any other kind as UserDetailFragment with a Boolean. An
 * active boost schedules an exact wake-up alarm to AlarmReceiver for its expiration. An uploaded
 * photo replaces its entry in the profile adapter and launches PhotoUploadedCoroutine. A detail
 * update hides the loading dialog and reloads. Target and kind must agree, because a mismatch
 * fails in the casts.
 */
package app.dashboard;

import app.core.FragmentScopeHelper;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.Observer;

import java.util.Iterator;

import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.domain.models.PhotoModel;
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import time.TimeSource;

import app.profile.PhotoUploadedCoroutine;
import photos.PhotoAdapter;

/**
 * Dispatches LiveData updates for an activity or one of two fragments; kind decides which target
 * and payload the casts expect.
 */
public final class DispatchingObserver implements Observer<Object> {
    // Single observer for an activity and 2 fragments; kind selects which one is handled.
    public final Object target;
    /**
     * Fixed at construction; 0 and 1 select the first two cases, and every other value falls to
     * the UserDetailFragment case.
     */
    public final int kind;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                BoostResponseModel t = (BoostResponseModel) obj;

                // A null update does nothing, and an inactive boost also returns without touching
                // the alarm manager, so an alarm set for an earlier boost is left in place.
                if (t != null) {
                    Context context = mainActivity.getApplicationContext();
                    if (t.isBoostActive()) {
                        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
                        // Stays zero when there is no expiration, so the alarm then fires right
                        // away.
                        long timeDifference = 0;
                        nt.t_2 expiration = t.getExpiration();
                        // expirationInstant is null exactly when getExpiration returns null, which
                        // keeps the zero delay.
                        nt.e_2 expirationInstant = expiration != null ? nt.e_2.v(expiration.x(), expiration.a.b.d) : null;
                        if (expirationInstant != null) {
                            long alarmTime = expirationInstant.z();
                            nt.t_2 currentTime = TimeSource.now();
                            // Milliseconds until the boost expires; a past expiration gives a
                            // negative offset, which also fires at once.
                            timeDifference = alarmTime - nt.e_2.v(currentTime.x(), currentTime.a.b.d).z();
                        }
                        Context context2 = context;
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        // The extra id 1 matches the request code passed to getBroadcast and the
                        // id in the log message.
                        intent.putExtra("id", 1);
                        // Type 2 is ELAPSED_REALTIME_WAKEUP, so the delay is added to
                        // elapsedRealtime. Request code 1 with the same intent replaces the
                        // earlier boost alarm instead of adding a second one.
                        alarmManager.setExactAndAllowWhileIdle(2, SystemClock.elapsedRealtime() + timeDifference, PendingIntent.getBroadcast(context2, 1, intent, 201326592));
                        if (rw.a_2.g() > 0) {
                            rw.a_2.a("ALARM SCHEDULER Set alarm scheduler with id: 1", (Object[]) null);
                        }
                    }
                    return;
                }
                return;
            case 1:
                MyProfileFragment myProfileFragment = (MyProfileFragment) target;
                PhotoModel it = (PhotoModel) obj;
                PhotoAdapter this_apply = myProfileFragment.photoAdapter;
                // Finds the existing photo whose bitmap equals the uploaded one so it is replaced
                // in place.
                Iterator<PhotoModel> it2 = this_apply.getPhotos().iterator();
                // i advances in step with the iterator, so on a match it is that photo's index; a
                // match at the third photo leaves it at 2.
                int i = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (wn.k_2.a(it2.next().getBitmap(), it.getBitmap())) {
                        break;
                    }
                    i++;
                }
                // Throws if no bitmap matched, because i stays -1.
                this_apply.getPhotos().set(i, it);
                // notifyDataSetChanged redraws every row, not only the replaced one.
                this_apply.notifyDataSetChanged();
                // Launched in the fragment's scope from FragmentScopeHelper, and only after the
                // adapter already holds the new photo.
                androidx.databinding.a_2.h(FragmentScopeHelper.getScope(myProfileFragment), null, new PhotoUploadedCoroutine(myProfileFragment, null), 3);
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) target;
                ((Boolean) obj).booleanValue();
                Dialog dialog = userDetailFragment.loadingDialog;
                if (dialog != null) {
                    // The Boolean value is unused; any update ends loading and reloads the detail.
                    dialog.hide();
                }
                // reload runs even when loadingDialog is null.
                userDetailFragment.getViewModel().reload();
                return;
        }
    }
}
