/*
 * Server side of a Binder interface: it registers itself under a descriptor and routes incoming
 * transactions to dispatchTransaction, which subclasses override to handle their own codes.
 */
package app.oblanex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Codes above the user range go to the system handler first; user codes require the interface token.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 0xFFFFFF is Binder.LAST_CALL_TRANSACTION; a system code the base handler does not claim
        // still falls through to dispatchTransaction.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the token the caller wrote differs
            // from this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, data);
    }

    /**
     * Receives only the request data; reply and flags are not passed on, so handlers cannot write
     * a reply.
     */
    public boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        throw null;
    }
}
