/*
 * Defines a binder interface with one call that sends a Bundle and gets a Bundle back.
 * Stub.asInterface wraps an IBinder, returning the local implementation when the binder is in this
 * process and a Proxy2 otherwise. Stub.onTransact decodes incoming code-1 calls on the serving
 * side, and Proxy2 encodes the same call on the client side.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.Binder;
import ipc.ParcelHelper;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup by the fixed descriptor string finds an object only when the binder is
            // local, which skips the parceling round trip.
            IInterface obj = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (obj instanceof InstallReferrerService) {
                return (InstallReferrerService) obj;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public final boolean onTransact(int INTERFACE, Parcel data, Parcel reply) throws RemoteException {
            // Only transaction code 1 is handled, and any other code returns false.
            if (INTERFACE == 1) {

                Bundle getInstallReferrer = getInstallReferrer(ParcelHelper.readParcelable(data, Bundle.CREATOR));
                // The no-exception marker is written before the result, so the reading side parses
                // the reply in that order.
                reply.writeNoException();
                ParcelHelper.writeParcelableAsReturnValue(reply, getInstallReferrer);

                return true;
            }

            return false;
        }

        public static class Proxy2 extends BaseProxy implements InstallReferrerService {

            public Proxy2(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {

                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, bundle);
                Parcel transactAndRead = transactAndRead(obtainParcel);
                Bundle getInstallReferrer = ParcelHelper.readParcelable(transactAndRead, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read out of it.
                transactAndRead.recycle();
                return getInstallReferrer;
            }
        }
    }
}
