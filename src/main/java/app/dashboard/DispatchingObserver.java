/*
 * Reacts to two kinds of update: for the main activity, an active boost schedules an exact wake-up
 * broadcast to AlarmReceiver at the boost's expiration; for the user detail fragment, any emission
 * hides the loading dialog and reloads the view model.
 */
package app.dashboard;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.Observer;

import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * Dispatches LiveData updates for an activity or a fragment; kind decides which target and
 * payload the casts expect (0: MainActivity, any other: UserDetailFragment).
 */
public final class DispatchingObserver implements Observer<Object> {
    // Single observer for an activity and a fragment; kind selects which one is handled.
    public final Object target;
    public final int kind;

    /**
     * The target must match kind, because each case casts it on the first update and a mismatch
     * throws ClassCastException.
     */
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

                // A null model does nothing, and an inactive boost returns without touching any
                // alarm.
                if (t != null) {
                    Context context = mainActivity.getApplicationContext();
                    if (t.isBoostActive()) {
                        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
                        // Stays 0 when there is no expiration, so the alarm is set for the current
                        // moment.
                        long timeDifference = 0;
                        ZonedDateTime expiration = t.getExpiration();
                        Instant expirationInstant = expiration != null ? expiration.toInstant() : null;
                        if (expirationInstant != null) {
                            long alarmTime = expirationInstant.toEpochMilli();
                            ZonedDateTime currentTime = ZonedDateTime.now();
                            // Delay from now to expiration on the wall clock, e.g. 600000 ms for
                            // an expiry ten minutes ahead; a past expiry gives a negative delay.
                            timeDifference = alarmTime - currentTime.toInstant().toEpochMilli();
                        }
                        Context context2 = context;
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("id", 1);
                        // The delay is added to elapsedRealtime, so the alarm fires after the same
                        // interval on the boot-based clock. Request code 1 with the same intent
                        // yields the same PendingIntent on every update, so a newer boost replaces
                        // the earlier alarm.
                        alarmManager.setExactAndAllowWhileIdle(2, SystemClock.elapsedRealtime() + timeDifference, PendingIntent.getBroadcast(context2, 1, intent, 201326592));
                        // The debug message is only logged when a Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.d("ALARM SCHEDULER Set alarm scheduler with id: 1");
                        }
                    }
                    return;
                }
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) target;
                ((Boolean) obj).booleanValue();
                // The dialog is hidden only if the fragment currently has one; the reload runs
                // either way.
                Dialog dialog = userDetailFragment.getLoadingDialog();
                if (dialog != null) {
                    dialog.hide();
                }
                userDetailFragment.getViewModel().reload();
                return;
        }
    }
}
