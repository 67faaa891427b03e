/*
 * Sign-in API call that, when run on a zbe client, calls zbc on the client's zbs service with a
 * goto__2 callback and the client's zba value. It completes with the Status that callback returns.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class this__2 extends break__2 {
    public this__2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zbe signInClient = (zbe) anyClient;
        ((zbs) signInClient.getService()).zbc(new goto__2(this), signInClient.zba());
    }

    /**
     * A failure is reported as the bare Status.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
