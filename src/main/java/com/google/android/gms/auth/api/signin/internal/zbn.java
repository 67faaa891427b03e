/*
 * Sign-in account and options are kept both in Storage and in memory. One instance is created
 * lazily per process. The in-memory copies are loaded from Storage when that instance is built.
 * Each write or clear then updates Storage and memory together, and the getters read only memory.
 * Every method holds a lock, so readers never see an account from one update paired with options
 * from another.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;

// Process-wide cache of the default sign-in account and options, backed by Storage.
public final class zbn {
    @Nullable
    private static zbn else__4;
    @VisibleForTesting
    public final Storage new__5;
    @Nullable
    @VisibleForTesting
    public GoogleSignInAccount try__4;
    @Nullable
    @VisibleForTesting
    public GoogleSignInOptions case__4;

    /**
     * Reads the saved account and options once, and they may be null when nothing was saved.
     */
    private zbn(Context context) {
        Storage storage = Storage.getInstance(context);
        this.new__5 = storage;
        this.try__4 = storage.getSavedDefaultGoogleSignInAccount();
        this.case__4 = this.new__5.getSavedDefaultGoogleSignInOptions();
    }

    /**
     * Reuses the existing instance, so only the first caller's context is used to build it.
     */
    private static synchronized zbn new__5(Context context) {
        zbn googleSignInCache;
        synchronized (zbn.class) {
            if (else__4 != null) {
                googleSignInCache = else__4;
                return googleSignInCache;
            }
            zbn googleSignInCache2 = new zbn(context);
            else__4 = googleSignInCache2;
            googleSignInCache = googleSignInCache2;
            return googleSignInCache;
        }
    }

    public static synchronized zbn zbc(@NonNull Context context) {
        zbn instance;
        synchronized (zbn.class) {
            // Building from the application context keeps the cached instance from holding the
            // caller's context.
            instance = new__5(context.getApplicationContext());
        }
        return instance;
    }

    public final synchronized void zbd() {
        // Storage is cleared before the fields are nulled, so later reads and a new process both
        // see no account.
        this.new__5.clear();
        this.try__4 = null;
        this.case__4 = null;
    }

    public final synchronized void zbe(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        // Storage is written first, then the in-memory fields take the same values.
        this.new__5.saveDefaultGoogleSignInAccount(googleSignInAccount, googleSignInOptions);
        this.try__4 = googleSignInAccount;
        this.case__4 = googleSignInOptions;
    }

    @Nullable
    public final synchronized GoogleSignInAccount zba() {
        return this.try__4;
    }

    @Nullable
    public final synchronized GoogleSignInOptions zbb() {
        return this.case__4;
    }
}
