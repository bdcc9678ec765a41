/*
 * FirebaseUiException with error code 0 that carries an Intent and its request code as public
 * final fields.
 */
package app.result;

import android.content.Intent;

import com.firebase.ui.auth.FirebaseUiException;

public final class ActivityResult extends FirebaseUiException {
    public final Intent intent;
    public final int requestCode;

    public ActivityResult(Intent intent, int requestCode) {
        super(0);
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
