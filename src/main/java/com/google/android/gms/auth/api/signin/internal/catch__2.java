/*
 * Loader callbacks for SignInHubActivity. The loader is a zbc built over every GoogleApiClient.
 * When it finishes, the activity returns the result code and data it already holds and closes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class catch__2 implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity new__5;

    // The second parameter is an unused marker.
    public catch__2(SignInHubActivity signInHubActivity, zbv unused) {
        this.new__5 = signInHubActivity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new zbc(this.new__5, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loaded object is ignored, and the result comes from the activity's own fields
        // through its static accessors.
        this.new__5.setResult(SignInHubActivity.new__5(this.new__5), SignInHubActivity.try__4(this.new__5));
        this.new__5.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
