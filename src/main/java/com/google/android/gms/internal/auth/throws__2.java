/*
 * A ContentObserver whose onChange calls set(true) on the object returned by zzcb.new__5 for every
 * change notification.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class throws__2 extends ContentObserver {
    public throws__2(Handler handler) {
        super((Handler) null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        zzcb.new__5().set(true);
    }
}
