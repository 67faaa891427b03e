/*
 * Api options that carry one Bundle and compare by its contents. hashCode is built to agree with
 * that comparison, and zza hands out a copy so the stored bundle is not changed through the
 * result.
 */
package com.google.android.gms.auth.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;

@ShowFirstParty
@KeepForSdk
public final class AuthProxyOptions implements Api.ApiOptions.Optional {
    private final Bundle this__4;

    /**
     * Shared instance built over a new, empty Bundle.
     */
    @NonNull
    public static final AuthProxyOptions zza = new AuthProxyOptions(new Bundle(), null);

    // The second parameter is an unused marker.
    public AuthProxyOptions(Bundle bundle, else__2 unused) {
        // The bundle is stored as passed, so later changes by the caller show up in equals and
        // hashCode.
        this.this__4 = bundle;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AuthProxyOptions) {
            return Objects.checkBundlesEquality(this.this__4, ((AuthProxyOptions) obj).this__4);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the bundle contents that equals compares, so equal options hash alike.
        return bundleHash(this.this__4);
    }

    /**
     * Nested bundles are hashed recursively, and null keys, values or bundles count as 0.
     */
    private static int bundleHash(@Nullable Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int hash = 0;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            int valueHash = value instanceof Bundle
                    ? bundleHash((Bundle) value) : (value == null ? 0 : value.hashCode());
            // Summing the per-entry XORs makes the hash independent of key iteration order: {a:1,
            // b:2} and {b:2, a:1} give the same total.
            hash += (key == null ? 0 : key.hashCode()) ^ valueHash;
        }
        return hash;
    }

    @NonNull
    public final Bundle zza() {
        // Bundle's copy constructor copies the top-level mappings, so adding or removing keys on
        // the result leaves this__4 unchanged.
        return new Bundle(this.this__4);
    }
}
