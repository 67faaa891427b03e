/*
 * Base for sign-in API calls, bound to Auth.GOOGLE_SIGN_IN_API on the given client, with setResult
 * taking an Object and passing it on as a Result.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

abstract class break__2 extends BaseImplementation.ApiMethodImpl {
    public break__2(GoogleApiClient googleApiClient) {
        super(Auth.GOOGLE_SIGN_IN_API, googleApiClient);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // A value that is not a Result fails here with ClassCastException.
        super.setResult((Result) result);
    }
}
