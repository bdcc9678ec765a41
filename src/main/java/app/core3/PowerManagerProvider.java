/*
 * Looks up the platform power service from the application context when constructed.
 */
package app.core3;

import android.content.Context;
import android.os.PowerManager;

public final class PowerManagerProvider {

    public PowerManagerProvider(final Context context) {
        PowerManager systemService = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
}
