/*
 * Holds one present value for an optional-style wrapper: zza returns it, zzb reports true, and
 * equality, hashing and the text form all derive from the wrapped value.
 */
package com.google.android.gms.internal.auth;

import javax.annotation.CheckForNull;

final class transient__2<T> extends zzde<T> {
    private final T this__4;

    public transient__2(T value) {
        this.this__4 = value;
    }

    @Override // com.google.android.gms.internal.auth.zzde
    public final T zza() {
        return this.this__4;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof transient__2) {
            // Equal only to another transient__2 with an equal value; a null held value throws
            // NullPointerException here.
            return this.this__4.equals(((transient__2<?>) obj).this__4);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.this__4.hashCode() + 1502476572;
    }

    @Override // com.google.android.gms.internal.auth.zzde
    public final boolean zzb() {
        return true;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.this__4);
        // Capacity is the value's text length plus 13, which covers the 12-character prefix and
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }
}
