/*
 * FirebaseUiException with error code 0 that carries a PendingIntent and its request code; note
 * that the constructor takes the request code first.
 */
package app.result;

import android.app.PendingIntent;

import com.firebase.ui.auth.FirebaseUiException;

public final class PendingIntentResult extends FirebaseUiException {
    public final PendingIntent pendingIntent;
    public final int requestCode;

    public PendingIntentResult(int requestCode, PendingIntent pendingIntent) {
        super(0);
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }
}
