package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of a binder stub: it is its own interface, and it hands each call transaction, after the
 * interface token, to onTransact(code, data, reply). Other codes (ping, dump, interface) go to
 * android.os.Binder.
 */
public abstract class Binder extends android.os.Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    /**
     * Returns false for a code the stub does not know.
     */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;
}
