/*
 * FirebaseUiException with error code 0 and no extra data.
 */
package app.result;

import com.firebase.ui.auth.FirebaseUiException;

public final class PendingResult extends FirebaseUiException {
    public PendingResult() {
        super(0);
    }
}
