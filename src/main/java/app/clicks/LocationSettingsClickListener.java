/*
 * A dialog button listener that opens the system location source settings screen, then dismisses
 * the dialog that was clicked.
 */
package app.clicks;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final EnterLocationFragment fragment;

    public LocationSettingsClickListener(EnterLocationFragment enterLocationFragment) {
        this.fragment = enterLocationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment enterLocationFragment = this.fragment;

        // The fragment must be attached to an activity here, because Fragment.startActivity throws
        // otherwise.
        enterLocationFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));

        dialogInterface.dismiss();
    }
}
