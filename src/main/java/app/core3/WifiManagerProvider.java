/*
 * Looks up the platform Wi-Fi service from the application context when constructed.
 */
package app.core3;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiManagerProvider {

    public WifiManagerProvider(final Context context) {
        WifiManager systemService = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
