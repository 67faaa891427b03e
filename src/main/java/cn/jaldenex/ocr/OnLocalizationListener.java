/*
 * Defines a Binder callback for the progress and results of an OCR request. On the calling side, a
 * Proxy writes the interface token and each method's arguments into a Parcel and sends it under
 * that method's transaction code, waiting for the reply. On the receiving side, the Stub reads the
 * same fields in the same order in onTransact and calls the matching method. asInterface returns
 * the Stub itself when it lives in the same process, so local calls skip parceling. Both sides
 * must agree on the codes and the argument order.
 */
package cn.jaldenex.ocr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.jaldenex.ocr.bean.OCRResultBean;

/**
 * Binder interface for the progress and results of one OCR request, written by hand in the form
 * the AIDL tool generates (Stub on the receiving side, Proxy on the calling side).
 */
public interface OnLocalizationListener extends IInterface {

    /**
     * Carries no arguments; only the transaction code tells it apart.
     */
    void onStart() throws RemoteException;

    // Text blocks of the request translateId
    void onResult(OCRResultBean[] ocrResultBeans, int translateId) throws RemoteException;

    // A text result or an error message; translateId is the request id
    void onError(String msg, int translateId) throws RemoteException;

    void onFinish() throws RemoteException;

    // isText true: a new round of results begins; false: all results were sent
    void onStatusChanged(boolean isText, int translateId) throws RemoteException;

    /**
     * The progress value is passed through as given; this interface sets no range for it.
     */
    void onProgress(int progress) throws RemoteException;

    abstract class Stub extends Binder implements OnLocalizationListener {
        /**
         * Written first into every outgoing parcel and checked by enforceInterface on arrival; a
         * parcel carrying another token makes that check throw SecurityException.
         */
        private static final String DESCRIPTOR = "cn.jaldenex.ocr.OnLocalizationListener";

        /**
         * Codes follow the declaration order starting at FIRST_CALL_TRANSACTION, and Proxy and
         * Stub share these constants, so each call is dispatched to the matching case.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it in asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, else a proxy.
         */
        public static OnLocalizationListener asInterface(IBinder obj) {
            // A null binder yields a null listener rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnLocalizationListener) {
                return (OnLocalizationListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a request for the interface name with the descriptor, without calling
                // any listener method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    onStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArray reads back what writeTypedArray wrote in the proxy,
                    // including a null array.
                    OCRResultBean[] beans = data.createTypedArray(OCRResultBean.CREATOR);
                    // Java evaluates the arguments left to right, so the array is read before the
                    // id, matching the order in which the proxy wrote them.
                    onResult(beans, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The message is read into a local first so that the id is read after it, in
                    // the order the proxy wrote them.
                    String msg = data.readString();
                    onError(msg, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFinish:
                    data.enforceInterface(DESCRIPTOR);
                    onFinish();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int; any non-zero value counts as true, and the
                    // proxy writes 1 or 0.
                    boolean isText = data.readInt() != 0;
                    onStatusChanged(isText, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    onProgress(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnLocalizationListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Writes the descriptor, lets the caller write the arguments and waits for the reply
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this a two-way call that blocks until the receiving side has
                    // run the method. readException then rethrows any exception the receiver wrote
                    // into the reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled here even when the call throws, so callers must
                    // not touch data after passing it to call.
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                // The token has to come before any argument, because the receiving side checks it
                // before reading the rest.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onStart() throws RemoteException {
                call(TRANSACTION_onStart, obtain());
            }

            @Override
            public void onResult(OCRResultBean[] ocrResultBeans, int translateId) throws RemoteException {
                Parcel data = obtain();
                // Flag 0 writes each element with its plain parcelable contents.
                data.writeTypedArray(ocrResultBeans, 0);
                data.writeInt(translateId);
                call(TRANSACTION_onResult, data);
            }

            @Override
            public void onError(String msg, int translateId) throws RemoteException {
                Parcel data = obtain();
                data.writeString(msg);
                data.writeInt(translateId);
                call(TRANSACTION_onError, data);
            }

            @Override
            public void onFinish() throws RemoteException {
                call(TRANSACTION_onFinish, obtain());
            }

            @Override
            public void onStatusChanged(boolean isText, int translateId) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(isText ? 1 : 0);
                data.writeInt(translateId);
                call(TRANSACTION_onStatusChanged, data);
            }

            @Override
            public void onProgress(int progress) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(progress);
                call(TRANSACTION_onProgress, data);
            }
        }
    }
}
