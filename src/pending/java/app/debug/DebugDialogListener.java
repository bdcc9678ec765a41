/*
 * Handles a tap on a debug dialog by comparing the tapped index with five ids fixed at
 * construction, tested in the order share, creative preview, troubleshooting, secondary, tertiary.
 * The first match wins, and an index matching none does nothing. Share turns the owner's debug
 * info into an "Ad Information" dialog. Creative preview and troubleshooting queue tasks on the
 * background executor m40.a. The last two ids check the owner's debug state: they either run a
 * task directly on m40.e or queue a task on m40.a that is also handed m40.e.
 */
package app.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.c40;
import com.google.android.gms.internal.ads.fz0;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.m40;

import java.util.HashMap;
import java.util.Set;

import client.DeferredTask;
import core.AppGlobals;

public final class DebugDialogListener implements DialogInterface.OnClickListener {
    public final BioProgressItemBinding owner;
    public final int creativePreviewId;
    public final int shareId;
    public final int troubleshootId;
    public final int secondaryId;
    public final int tertiaryId;

    public DebugDialogListener(BioProgressItemBinding adLoaderOptions, int shareId, int creativePreviewId, int troubleshootId, int secondaryId, int tertiaryId) {
        this.owner = adLoaderOptions;
        this.shareId = shareId;
        this.creativePreviewId = creativePreviewId;
        this.troubleshootId = troubleshootId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Fallback message, kept when the debug info is empty or yields no parameters.
        String str = "No debug information";
        BioProgressItemBinding adLoaderOptions = this.owner;
        adLoaderOptions.getClass();
        if (i == this.shareId) {
            Context context = adLoaderOptions.context;
            // A dialog needs an Activity context; with any other context it logs and returns
            // without showing anything.
            if (!(context instanceof Activity)) {
                c40.f("Can not create dialog without Activity Context");
                return;
            }
            String query = adLoaderOptions.debugInfo;
            if (!TextUtils.isEmpty(query)) {
                // A '+' in the debug info, as in a=b+c, becomes an encoded space (a=b%20c) before
                // the query is parsed.
                String replaceAll = query.replaceAll("\\+", "%20");
                Uri uri = new Uri.Builder().encodedQuery(replaceAll).build();
                StringBuilder sb = new StringBuilder();
                AdUtils adUtils = AppGlobals.instance.adUtils;
                HashMap params = AdUtils.getQueryParameters(uri);
                // Each parameter becomes "key = value" plus a blank line, so {a=1, b=2} gives "a =
                // 1\n\nb = 2" after the trim below. The order follows HashMap iteration and is not
                // fixed.
                for (String str2 : (Set<String>) params.keySet()) {
                    sb.append(str2).append(" = ").append((String) params.get(str2)).append("\n\n");
                }
                String trim = sb.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    str = trim;
                }
            }
            AdUtils adUtils = AppGlobals.instance.adUtils;
            AlertDialog.Builder builder = AdUtils.createAlertDialogBuilder(context);
            builder.setMessage(str);
            builder.setTitle("Ad Information");
            // The Share button receives the same text that the dialog shows, including the
            // fallback message.
            builder.setPositiveButton("Share", new ShareClickListener(adLoaderOptions, str));
            builder.setNegativeButton("Close", CloseClickListener.INSTANCE);
            builder.create().show();
        } else if (i == this.creativePreviewId) {
            c40.b("Debug mode [Creative Preview] selected.");
            m40.a.execute(new DebugModeTask(adLoaderOptions, 0));
        } else if (i == this.troubleshootId) {
            c40.b("Debug mode [Troubleshooting] selected.");
            m40.a.execute(new TroubleshootingTask(adLoaderOptions));
        } else {
            int secondary = this.secondaryId;
            fz0 debugState = adLoaderOptions.debugState;
            if (i == secondary) {
                l40 taskExecutor = m40.e;
                l40 backgroundExecutor = m40.a;
                // When the debug state check passes, TaskRunner kind 0 runs on m40.e and launches
                // the debug launcher with the owner's context.
                if (debugState.f()) {
                    taskExecutor.execute(new TaskRunner(adLoaderOptions, 0));
                } else {
                    // Otherwise a DeferredTask is queued on m40.a and given m40.e as well.
                    backgroundExecutor.execute(new DeferredTask(1, adLoaderOptions, taskExecutor));
                }
            } else if (i == this.tertiaryId) {
                l40 taskExecutor = m40.e;
                l40 backgroundExecutor = m40.a;
                if (debugState.f()) {
                    // Same split as the secondary id, using the foreground and background debug
                    // task classes.
                    taskExecutor.execute(new ForegroundDebugTask(adLoaderOptions, 0));
                } else {
                    backgroundExecutor.execute(new BackgroundDebugTask(0, adLoaderOptions, taskExecutor));
                }
            }
        }
    }
}
