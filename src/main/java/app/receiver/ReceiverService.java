/*
 * A binder interface for handing a Bundle to a service and getting an int back. Stub.asInterface
 * turns an IBinder into either the local implementation or a Proxy. The Proxy writes the Bundle
 * into a pooled Parcel, sends it through transact and reads the int from the reply.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    public abstract int deliver(final Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ReceiverService {
        public static final int TRANSACTION_deliver;

        static {
            TRANSACTION_deliver = 0x00000000;
        }

        /**
         * The binder must be non-null. When the service lives in this process, the local object is
         * returned directly and no parcel marshalling happens.
         */
        public static ReceiverService asInterface(final IBinder binder) {
            final var iInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iInterface != null) {
                if (iInterface instanceof ReceiverService) {
                    return (ReceiverService) iInterface;
                }
            }
            return new Proxy(binder);
        }

        public static final class Proxy implements ReceiverService {
            public final IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int deliver(final Bundle bundle) throws RemoteException {
                final var data = Parcel.obtain();
                final var reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 written ahead of the bundle is the AIDL marker for a present
                    // parcelable; a null bundle fails at writeToParcel.
                    data.writeInt(0x00000001);
                    bundle.writeToParcel(data, 0x00000000);
                    final boolean hasTransacted = this.remote.transact(0x00000001, data, reply, 0x00000000);
                    if (!hasTransacted) {
                        final int code = Stub.TRANSACTION_deliver;
                    }
                    // Rethrows any exception the remote side wrote into the reply, before the int
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always returned.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
