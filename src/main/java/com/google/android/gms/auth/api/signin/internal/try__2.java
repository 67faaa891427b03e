/*
 * Sign-in API call that sends its GoogleSignInOptions to the zbs service's zbe with a new__2
 * callback. That callback later reads both fields to cache the account and options it receives.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class try__2 extends break__2 {
    /**
     * Sent to the service and later saved with the returned account.
     */
    public final GoogleSignInOptions return__3;
    /**
     * Used by new__2 to reach the zbn cache.
     */
    public final Context public__3;

    public try__2(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions googleSignInOptions) {
        super(googleApiClient);
        this.public__3 = context;
        this.return__3 = googleSignInOptions;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed call yields a result with no account, only the status.
        return new GoogleSignInResult(null, status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zbs) ((zbe) anyClient).getService()).zbe(new new__2(this), this.return__3);
    }
}
