package app.result;

import android.app.PendingIntent;

import r7.d_2;

/**
 * Takes requestCode first, unlike ActivityResult, which takes the Intent first.
 */
public final class PendingIntentResult extends d_2 {
    public final PendingIntent pendingIntent;
    public final int requestCode;

    public PendingIntentResult(int requestCode, PendingIntent pendingIntent) {
        super(0);
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }
}
