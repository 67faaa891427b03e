/*
 * Adapts a callback carrying a Status and an optional Bundle into completion of a
 * TaskCompletionSource by forwarding both, with the held source, to try__2.case__4.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class u1_2 extends zzn {
    public final TaskCompletionSource this__4;

    public u1_2(try__2 outer, TaskCompletionSource taskCompletionSource) {
        this.this__4 = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzn
    public final void zzb(Status status, @Nullable Bundle bundle) {
        try__2.case__4(status, bundle, this.this__4);
    }
}
