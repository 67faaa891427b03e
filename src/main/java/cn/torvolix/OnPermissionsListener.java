/*
 * Defines a Binder interface that carries permission-request outcomes between processes: grant and
 * deny counts, cancel, retry, a result intent, and two queries. Stub is the receiving side; it
 * unmarshals each call in onTransact and forwards it to the subclass's implementation. asInterface
 * gives callers either the local Stub itself or a Proxy2, which marshals each call into a Parcel
 * and sends it over the IBinder. Both sides must agree on transaction codes and argument order. A
 * process-wide fallback can answer calls the remote side does not handle, and Default is a no-op
 * implementation.
 */
package cn.torvolix;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnPermissionsListener extends IInterface
{
    boolean isAllGranted() throws RemoteException;

    void onDenied(int count) throws RemoteException;

    void onCancel() throws RemoteException;

    void onRetry() throws RemoteException;

    void onResult(Intent data) throws RemoteException;

    String getPermissionName() throws RemoteException;

    void onGranted(int times) throws RemoteException;

    abstract class Stub extends Binder implements OnPermissionsListener {

        /**
         * Written as the interface token by every proxy call and checked on the stub side before
         * any argument is read.
         */
        private static final String DESCRIPTOR = "cn.torvolix.OnPermissionsListener";
        /**
         * Because FIRST_CALL_TRANSACTION is 1, these codes run from 1 for onGranted to 7 for
         * onRetry, matching the literal cases in onTransact. Changing either side alone would
         * route calls to the wrong method.
         */
        public static final int TRANSACTION_onDenied = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onCancel = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_isAllGranted = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_getPermissionName = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_onGranted = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onRetry = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Returns the fallback set through setDefaultImpl3, or null when none was set.
         */
        public static OnPermissionsListener getDefaultImpl() {
            return Stub.Proxy2.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Reports whether the code was handled; unknown codes go to Binder's own onTransact.
            boolean result = true;
            switch (code) {
                // Answers a caller asking which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                case 1: {
                    // enforceInterface throws SecurityException if the parcel's token was written
                    // for another descriptor, so each case checks it before reading arguments.
                    data.enforceInterface(DESCRIPTOR);
                    onGranted(data.readInt());
                    reply.writeNoException();
                    break;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent arg0 = null;
                    // The proxy writes 1 before a non-null Intent and 0 for null, so a 0 here
                    // yields a null argument.
                    if (data.readInt() != 0) {
                        arg0 = Intent.CREATOR.createFromParcel(data);
                    }
                    onResult(arg0);
                    reply.writeNoException();
                    break;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    onDenied(data.readInt());
                    reply.writeNoException();
                    break;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    onCancel();
                    reply.writeNoException();
                    break;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = isAllGranted();
                    // The exception header is written before the result because Proxy2 calls
                    // readException before reading the value; booleans travel as 1 or 0.
                    reply.writeNoException();
                    reply.writeInt((arg0) ? 1 : 0);
                    break;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = getPermissionName();
                    reply.writeNoException();
                    reply.writeString(arg0);
                    break;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    onRetry();
                    reply.writeNoException();
                    break;
                }
                default:
                    result = super.onTransact(code, data, reply, flag);
                    break;
            }
            return result;
        }

        /**
         * Registers this object under the descriptor so that asInterface, called in the same
         * process, finds it through queryLocalInterface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder living in this process it returns the local
         * object directly, so calls skip marshalling; otherwise it wraps the binder in a Proxy2.
         */
        public static OnPermissionsListener asInterface(IBinder obj) {
            OnPermissionsListener iInterface;
            if (obj == null) {
                iInterface = null;
            } else {
                IInterface iInterface2 = obj.queryLocalInterface(DESCRIPTOR);
                if (iInterface2 != null && (iInterface2 instanceof OnPermissionsListener)) {
                    iInterface = (OnPermissionsListener) iInterface2;
                } else {
                    iInterface = new Stub.Proxy2(obj);
                }
            }
            return iInterface;
        }

        /**
         * The fallback can be set only once: a second call throws, and a null argument leaves it
         * unset and returns false.
         */
        public static boolean setDefaultImpl3(OnPermissionsListener impl) {
            boolean result = false;
            if (Stub.Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy2.sDefaultImpl = impl;
                result = true;
            }
            return result;
        }

        public static class Proxy2 implements OnPermissionsListener {
            private IBinder mRemote;
            /**
             * Process-wide fallback kept on the proxy class and read through Stub.getDefaultImpl
             * by every proxy method.
             */
            public static OnPermissionsListener sDefaultImpl;


            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }


            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy itself.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public boolean isAllGranted() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code, and
                    // only then, with a fallback present, is the call answered locally. Otherwise
                    // readException rethrows any exception sent back, and a nonzero int means
                    // true.
                    if (!this.mRemote.transact(Stub.TRANSACTION_isAllGranted, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isAllGranted();
                    } else {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                    }
                } finally {
                    // Both parcels go back to the pool in finally, whether the call returned or
                    // threw.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void onDenied(int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The count follows the interface token, matching the readInt in case 3 of
                    // onTransact.
                    data.writeInt(times);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onDenied, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDenied(times);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onCancel, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCancel();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRetry() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onRetry, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRetry();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResult(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that case 2 of onTransact reads before unparcelling
                    // the Intent.
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(intent);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPermissionName() throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPermissionName, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getPermissionName();
                    } else {
                        reply.readException();
                        // Read after readException, in the same order the stub wrote them; a null
                        // string sent by the other side comes back as null.
                        result = reply.readString();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void onGranted(int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Matches case 1 of onTransact, which reads this int right after checking the
                    // token.
                    data.writeInt(times);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onGranted, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onGranted(times);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    /**
     * Fallback implementation in which every callback does nothing, the queries return false or
     * null, and asBinder returns null, so there is no Binder behind it.
     */
    class Default implements OnPermissionsListener
    {
        @Override
        public boolean isAllGranted() throws RemoteException
        {
            return false;
        }

        @Override
        public void onDenied(int count) throws RemoteException
        {
        }

        @Override
        public void onCancel() throws RemoteException
        {
        }

        @Override
        public void onRetry() throws RemoteException
        {
        }

        @Override
        public void onResult(Intent data) throws RemoteException
        {
        }

        @Override
        public String getPermissionName() throws RemoteException
        {

            return null;
        }

        @Override
        public void onGranted(int times) throws RemoteException
        {
        }

        @Override
        public IBinder asBinder()
        {
            return null;
        }
    }
}
