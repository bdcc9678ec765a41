/*
 * Service connection used for a single call. As soon as the service connects, it pings it once,
 * ignoring a RemoteException, and then unbinds itself from the stored context. Disconnection needs
 * no handling.
 */
package app.service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class BoundServiceConnection extends ClientServiceConnection {

    public final Context context;


    public BoundServiceConnection(Context context) {
        this.context = context;
    }


    @Override
    public final void onServiceConnected(ComponentName componentName, ClientServiceConnection.Client client) {

        try {
            client.service.ping();
        } catch (RemoteException e) { }

        // Unbinding runs even when the ping fails, so the binding never outlives this callback.
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) { }
}
