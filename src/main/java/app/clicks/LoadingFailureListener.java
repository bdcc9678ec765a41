/*
 * A Play services task failure listener that dismisses the location sign-up fragment's loading
 * dialog, ignoring the exception itself.
 */
package app.clicks;

import android.app.Dialog;

import com.google.android.gms.tasks.OnFailureListener;

import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment;

public final class LoadingFailureListener implements OnFailureListener {
    public final EnterLocationFragment fragment;

    public LoadingFailureListener(EnterLocationFragment value) {
        this.fragment = value;
    }

    @Override
    public final void onFailure(Exception exc) {
        EnterLocationFragment enterLocationFragment = this.fragment;
        // loadingDialog is read when the failure arrives, so it must already be assigned by then.
        Dialog dialog = enterLocationFragment.loadingDialog;
        dialog.dismiss();
    }
}
