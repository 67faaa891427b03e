/*
 * Service callback that completes its this__2 call with the Status given to zbb.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class goto__2 extends zba {
    public final this__2 this__4;

    public goto__2(this__2 revokeAccess) {
        this.this__4 = revokeAccess;
    }

    @Override
    public final void zbb(Status status) throws RemoteException {
        this.this__4.setResult(status);
    }
}
