/*
 * Builder that gathers ad-request extras into one zzdq and keeps a query string. Each setter hands
 * its arguments to the zzdq, or stores the query, and returns this so calls can be chained. The
 * static accessors let other code read both fields once building is done.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.mediation.NetworkExtras;

public final class zzb {
    private final zzdq new__5 = new zzdq();
    private String try__4;

    public final zzb zzb(Class adapterClass, Bundle networkExtras) {
        this.new__5.zzr(adapterClass, networkExtras);
        return this;
    }

    public final zzb zzc(NetworkExtras networkExtras) {
        this.new__5.zzv(networkExtras);
        return this;
    }

    public final zzb zzd(Class adapterClass, Bundle customEventExtras) {
        this.new__5.zzu(adapterClass, customEventExtras);
        return this;
    }

    public final zzb zze(String query) {
        this.try__4 = query;
        return this;
    }

    /**
     * Returns the same zzdq the setters have filled, not a copy.
     */
    public static zzdq new__5(zzb builder) {
        return builder.new__5;
    }

    public static String try__4(zzb builder) {
        return builder.try__4;
    }
}
