package app.result;

import android.content.Intent;

import r7.d_2;

/**
 * Carries the returned Intent and its request code.
 */
public final class ActivityResult extends d_2 {
    public final Intent intent;
    public final int requestCode;

    public ActivityResult(Intent intent, int requestCode) {
        super(0);
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
