/*
 * Reads an advertising identifier and its limit-tracking flag from a bound system service over raw
 * Binder calls. asInterface wraps the IBinder, and getIds must be given the proxy it returned.
 * getIds runs transaction 1 for the identifier string and transaction 2 for the flag, then returns
 * both as a Pair.
 */
package app.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class IdentifierServiceAdapter implements ExploreFragment.IdProvider {
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdService.Stub.asInterface(binder);
    }

    /**
     * A null service yields null. Otherwise the result is a Pair of the identifier string and a
     * Boolean that is true when the service reported a non-zero flag.
     */
    public Object getIds(Object service) throws RemoteException {
        if (service == null) {
            return null;
        } else {
            OpenDeviceIdService.Stub.Proxy2 proxy = (OpenDeviceIdService.Stub.Proxy2) service;
            // Transaction 1 returns the identifier string
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String deviceId;
            try {
                // Both transactions write the same interface token first, and readException
                // rethrows any failure the remote side reported before the reply is read.
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
                deviceId = reply.readString();
            } finally {
                // The parcels are recycled in finally blocks, so they return to the pool even when
                // a transaction throws.
                reply.recycle();
                data.recycle();
            }
            // Transaction 2 returns the limit flag as an int
            Parcel limitData = Parcel.obtain();
            Parcel limitReply = Parcel.obtain();
            boolean limited;
            try {
                limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, limitData, limitReply, 0);
                limitReply.readException();
                limited = limitReply.readInt() != 0;
            } finally {
                limitReply.recycle();
                limitData.recycle();
            }
            return new Pair<>(deviceId, (Boolean) limited);
        }
    }
}
