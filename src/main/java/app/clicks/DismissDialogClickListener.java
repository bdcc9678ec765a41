/*
 * A dialog button listener that closes the dialog that raised the click, whichever button was
 * pressed.
 */
package app.clicks;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
