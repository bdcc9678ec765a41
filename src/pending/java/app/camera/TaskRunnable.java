/*
 * Runnable that, depending on the action code, releases a session's surfaces, cancels a future
 * with interruption, stops a transport controller, removes a registration, runs a Firebase
 * Messaging notification step, or marks that an activity's initial delay has passed. The messaging
 * step runs only while the proxy_notification_initialized preference is false. It reads a
 * delegation flag from manifest metadata and, on API 29 or later, runs a step with that flag and a
 * completion source on the current thread.
 */
package app.camera;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core2.CoreHelper;
import events.Registration;
import futures.CancellableFuture;
import intrinsics.Intrinsics;
import media.TransportController;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int action;

    public TaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Runs the task selected by the action code given at construction.
    @Override
    public final void run() {
        switch (action) {
            case 0:
                CoreHelper.releaseAll(((ProcessingSession) this.target).surfaces);
                break;
            case 1:
                ((CancellableFuture) this.target).cancel(true);
                break;
            case 2:
                TransportController controller = (TransportController) this.target;
                // The stop request is recorded whether or not the controller is running. Stopping
                // the source and releasing happen only while it is running, and the source is
                // stopped before release.
                controller.stopRequested = true;
                if (controller.running) {
                    controller.source.stop();
                    controller.release();
                }
                break;
            case 3:
                ((Registration) this.target).remove();
                break;
            case 4:
                Context context = ((FirebaseMessaging) this.target).d;
                Context deviceContext = context.getApplicationContext();
                // Falls back to the given context when there is no application context.
                if (deviceContext == null) {
                    deviceContext = context;
                }
                // Mode 0 is MODE_PRIVATE, and a missing key reads as false, meaning not yet
                // initialized.
                boolean isInitialized = deviceContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false);
                if (!isInitialized) {
                    boolean enableDeliveryMetrics;
                    try {
                        Context applicationContext = context.getApplicationContext();
                        PackageManager manager = applicationContext.getPackageManager();
                        ApplicationInfo applicationInfo;
                        if (manager == null) {
                            applicationInfo = null;
                        } else {
                            // 128 is PackageManager.GET_META_DATA, which is required for metaData
                            // to be filled in.
                            applicationInfo = manager.getApplicationInfo(applicationContext.getPackageName(), 128);
                        }

                        // The manifest value is used only when it is present. A missing package
                        // manager, info, bundle or key leaves the default of true.
                        if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            enableDeliveryMetrics = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        } else {
                            enableDeliveryMetrics = true;
                        }
                    } catch (PackageManager.NameNotFoundException noSuchElementException) {
                        // If we don't see the metadata in our own application context, we have to
                        // assume it is not disabled.
                        enableDeliveryMetrics = true;
                    }

                    // SDK 29 is Android 10.
                    boolean isAtLeastQ = Build.VERSION.SDK_INT >= 29;
                    Task<Void> task;
                    if (!isAtLeastQ) {
                        // Below API 29 nothing runs, and the task is already complete.
                        task = Tasks.forResult(null);
                    } else {
                        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
                        // run() is called directly, so this step executes on the current thread
                        // instead of being posted elsewhere.
                        new com.google.firebase.messaging.v_2(context, enableDeliveryMetrics, tcs).run();

                        task = tcs.getTask();
                    }
                }
                break;
            default:
                MainActivity activity = (MainActivity) this.target;
                // Throws if the target is null, before the flag is set.
                Intrinsics.checkNotNullParameter(activity, "activity");
                activity.initialDelayPassed = true;
        }

    }
}
