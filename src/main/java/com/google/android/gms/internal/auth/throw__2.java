/*
 * Base for calls made through a GoogleApiClient against AuthProxy.API. doExecute casts the
 * connected client to zzbe, then passes its context and its service, cast to zzbh, to goto__4,
 * which subclasses implement to perform the call. A failed call yields a zzbv carrying the failing
 * Status, and setResult narrows its argument to Result before delegating.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;

@SuppressWarnings({"deprecation", "unchecked"})
abstract class throw__2 extends BaseImplementation.ApiMethodImpl {
    public throw__2(GoogleApiClient googleApiClient) {
        super(AuthProxy.API, googleApiClient);
    }

    public abstract void goto__4(Context context, zzbh service) throws RemoteException;

    @Override
    public final Result createFailedResult(Status status) {
        return new zzbv(status);
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // A client of any other type throws ClassCastException here.
        BaseGmsClient baseGmsClient = (zzbe) anyClient;
        goto__4(baseGmsClient.getContext(), (zzbh) baseGmsClient.getService());
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        super.setResult((Result) obj);
    }
}
