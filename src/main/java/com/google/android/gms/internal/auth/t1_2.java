/*
 * Builds the client for an API that takes no options: buildClient casts the options argument to
 * NoOptions, then hands the context, looper, client settings and both connection listeners to a
 * new s1_2, which it returns as the Api.Client.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

@SuppressWarnings("deprecation")
final class t1_2 extends Api.AbstractClientBuilder {
    public t1_2() {
    }

    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null options object of any other type makes this cast throw ClassCastException.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new s1_2(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
