/*
 * Converts the boolean passed to zzc into a Status, RESULT_SUCCESS when true and the value of
 * zzal.new__5 when false, and hands it to the held break__2 wrapped in a final__2.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class this__2 extends catch__2 {
    public final break__2 this__4;

    public this__2(break__2 holder) {
        this.this__4 = holder;
    }

    @Override // com.google.android.gms.internal.auth.catch__2
    public final void zzc(boolean z) {
        Status status;
        break__2 holder = this.this__4;
        if (z) {
            status = Status.RESULT_SUCCESS;
        } else {
            status = zzal.new__5();
        }
        holder.setResult(new final__2(status));
    }
}
