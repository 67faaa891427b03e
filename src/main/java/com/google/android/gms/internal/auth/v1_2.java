/*
 * Receives a Status through the IStatusCallback binder stub and completes the held
 * TaskCompletionSource by passing the Status, with a null Bundle, to try__2.case__4.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

final class v1_2 extends IStatusCallback.Stub {
    public final TaskCompletionSource this__4;

    public v1_2(try__2 outer, TaskCompletionSource taskCompletionSource) {
        this.this__4 = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        try__2.case__4(status, null, this.this__4);
    }
}
