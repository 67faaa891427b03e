/*
 * Service callback that completes its else__2 call with the Status given to zbc.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class case__2 extends zba {
    public final else__2 this__4;

    public case__2(else__2 signOut) {
        this.this__4 = signOut;
    }

    @Override
    public final void zbc(Status status) throws RemoteException {
        this.this__4.setResult(status);
    }
}
