/*
 * Turns a platform dialog cancellation into a call to the stored CancelableDialog's cancel(), so
 * dismissing the dialog ends it through its own cancel path.
 */
package app.ui2;

import android.content.DialogInterface;

import app.runtime.Intrinsics;

/**
 * Routes a dismissed dialog to the same cancel() as kind 0 of ActionClickListener.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Fixed at construction; the target of every cancellation.
     */
    public final CancelableDialog dialog;

    public DialogCancelListener(CancelableDialog cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CancelableDialog cancelableDialog = this.dialog;
        Intrinsics.f(cancelableDialog, "cancelableDialog");
        cancelableDialog.cancel();
    }
}
