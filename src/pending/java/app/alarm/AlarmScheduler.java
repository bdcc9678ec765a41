/*
 * Schedules, reschedules and cancels exact alarms keyed by a work spec id string. Each work spec
 * id maps to an integer system id kept in SystemIdStoreImpl, and that integer is the PendingIntent
 * request code. cancelAlarm and setAlarm therefore reach the same alarm only when given the same
 * system id and work spec id. scheduleAlarm reuses a stored id, or else takes a fresh one from a
 * counter in PreferenceStoreImpl and stores the new mapping before setting the alarm.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.db.Database;

import app.ids.IdAllocator;

import app.logging.WorkLogger;

import app.model.PreferenceEntry;
import app.model.PreferenceStoreImpl;
import app.model.SystemIdRecord;
import app.model.SystemIdStoreImpl;

import app.work.WorkRuntime;

public final class AlarmScheduler {
    public static final String TAG = WorkLogger.createTag("Alarms");

    public static void cancelAlarm(int i, Context context, String str) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, i, androidx.work.impl.background.systemalarm.a_2.a(context, str), 603979776);
        // A null PendingIntent from the lookup means no matching alarm exists, so there is nothing
        // to cancel; a missing AlarmManager also ends the call silently.
        if (service == null || alarmManager == null) {
            return;
        }
        WorkLogger.get().log(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{str, Integer.valueOf(i)}), new Throwable[0]);
        alarmManager.cancel(service);
    }

    public static void scheduleAlarm(Context context, WorkRuntime workRuntime, String str, long j) {
        WorkDatabase database = workRuntime.workDatabase;
        SystemIdStoreImpl dao = (SystemIdStoreImpl) database.r();
        SystemIdRecord existingRecord = dao.getSystemIdRecord(str);
        // A known work spec keeps its system id: the old alarm is cancelled and a new one set
        // under the same request code, and no second mapping is stored.
        if (existingRecord != null) {
            cancelAlarm(existingRecord.systemId, context, str);
            setAlarm(existingRecord.systemId, context, str, j);
            return;
        }
        int processId;
        // Takes the stored alarm id and saves the next one, wrapping around at Integer.MAX_VALUE.
        synchronized (IdAllocator.class) {
            database.beginTransaction();
            try {
                Long storedId = ((PreferenceStoreImpl) database.q()).getLongValue("next_alarm_manager_id");
                // With no stored counter the first id is 0. Example: a stored 41 gives id 41 and
                // saves 42; a stored Integer.MAX_VALUE gives that id and saves 0.
                processId = storedId != null ? storedId.intValue() : 0;
                int nextId = processId == Integer.MAX_VALUE ? 0 : processId + 1;
                ((PreferenceStoreImpl) database.q()).insertPreference(new PreferenceEntry("next_alarm_manager_id", nextId));
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        SystemIdRecord systemIdRecord = new SystemIdRecord(str, processId);
        Database storeDatabase = dao.database;
        storeDatabase.assertNotMainThread();
        storeDatabase.beginTransaction();
        try {
            dao.insertionAdapter.insert(systemIdRecord);
            storeDatabase.setTransactionSuccessful();
        } finally {
            storeDatabase.endTransaction();
        }
        // The alarm is set only after the mapping is committed; if no AlarmManager is available,
        // the mapping stays stored with no alarm behind it.
        setAlarm(processId, context, str, j);
    }

    private static void setAlarm(int i, Context context, String str, long j) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, i, androidx.work.impl.background.systemalarm.a_2.a(context, str), 201326592);
        if (alarmManager != null) {
            // j goes straight to setExact as the trigger time.
            alarmManager.setExact(0, j, service);
        }
    }
}
