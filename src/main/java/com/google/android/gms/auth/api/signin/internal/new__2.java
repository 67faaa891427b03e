/*
 * Service callback for a try__2 call that turns the returned account and status into a
 * GoogleSignInResult.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class new__2 extends zba {
    public final try__2 this__4;

    public new__2(try__2 signIn) {
        this.this__4 = signIn;
    }

    @Override
    public final void zbd(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        // Only a non-null account is saved, together with the call's options, in the process-wide
        // zbn cache, and this happens before the call completes. A null account still yields a
        // result that carries the status.
        if (googleSignInAccount != null) {
            zbn.zbc(this.this__4.public__3).zbe(this.this__4.return__3, googleSignInAccount);
        }
        this.this__4.setResult(new GoogleSignInResult(googleSignInAccount, status));
    }
}
