/*
 * Holds one Intent and starts it as an activity with a caller-supplied data URI.
 */
package app.service.binding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;

public final class IntentLauncher {

    public final Intent intent;


    public IntentLauncher(Intent intent) {
        this.intent = intent;
    }


    public final void launch(Context context, Uri uri) {

        Intent intent = this.intent;

        // The stored intent itself is changed, so each launch overwrites the URI set by the
        // previous call before starting.
        intent.setData(uri);

        ContextCompat.startActivity(context, intent, null);
    }
}
