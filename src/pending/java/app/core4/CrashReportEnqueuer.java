/*
 * One held target is served to several callback interfaces, and each method casts it to the type
 * it needs, so an instance works only through the methods that match what was stored. Given a
 * Bluetooth device, it hands that device to a sink or a handler. As a task continuation, it logs
 * whether a report was enqueued and deletes the report file. Given a deferred holder, it registers
 * listeners under that holder's lock.
 */
package app.core4;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

import app.core4.b_2;
import qq.e_2$b;

public final class CrashReportEnqueuer implements cb.n_2.a_2, e2.d_2, yg.b_2, qq.e_2.d_2, Continuation, qq.e_2.e_3 {
    public final Object target;

    public CrashReportEnqueuer(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(tq.b_2 deviceSink) {
        // The target must be a BluetoothDevice, or the cast throws ClassCastException.
        deviceSink.a((BluetoothDevice) this.target);
    }

    @Override
    public void c(tq.a_2 deviceHandler) {
        BluetoothDevice device = (BluetoothDevice) this.target;
        int ignored = e_2$b.b;
        deviceHandler.g(device);
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object then(Task task) {
        ((zg.o0_2) this.target).getClass();
        boolean enqueued;
        // getResult is read only after a success check, so on this path it returns the report
        // rather than throwing.
        if (task.isSuccessful()) {
            zg.a0_2 report = (zg.a0_2) task.getResult();
            d2_2 logger = d2_2.q;
            logger.i("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File b = report.b();
            // A failed delete is only logged and the task still counts as enqueued, so the result
            // is true whenever the task succeeded.
            if (b.delete()) {
                logger.i("Deleted report file: " + b.getPath());
            } else {
                logger.u("Crashlytics could not delete report file: " + b.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public void b(yg.a_2 listener) {
        vg.a_2 deferred = (vg.a_2) this.target;
        // Locking the holder keeps the list update and the delegate call atomic with respect to
        // other callers that lock it.
        synchronized (deferred) {
            // The listener goes into the list only while the current delegate is a c_2, but the
            // delegate receives it in every case.
            if (deferred.b instanceof yg.c_2) {
                deferred.c.add(listener);
            }
            deferred.b.b(listener);
        }
    }
}
