/*
 * Client side of a Binder interface: it builds request parcels that begin with the descriptor
 * token and sends each one as a one-way transaction, recycling it afterwards. Subclasses write
 * their arguments between newParcel and transactAndRecycle.
 */
package app.oblanex.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel newParcel() {
        var parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transactAndRecycle(Parcel parcel, int transactionCode) throws RemoteException {
        try {
            // FLAG_ONEWAY with a null reply parcel means the call does not wait for the remote
            // side and no result is read back.
            binder.transact(transactionCode, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled even when transact throws, so the caller must not touch the parcel after
            // this call.
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
