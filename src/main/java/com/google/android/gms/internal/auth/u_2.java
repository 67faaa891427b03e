/*
 * A single shared factory that answers only for subclasses of zzeq. try__4 reports whether a class
 * qualifies, and new__5 obtains its g0_2 by calling zzj(3, null, null) on the object that
 * zzeq.new__5 returns for that class.
 */
package com.google.android.gms.internal.auth;

final class u_2 implements h0_2 {
    private static final u_2 new__5 = new u_2();

    private u_2() {
    }

    public static u_2 case__4() {
        return new__5;
    }

    @Override // com.google.android.gms.internal.auth.h0_2
    public final g0_2 new__5(Class<?> cls) {
        String concat;
        if (zzeq.class.isAssignableFrom(cls)) {
            try {
                return (g0_2) zzeq.new__5(cls.asSubclass(zzeq.class)).zzj(3, null, null);
            } catch (Exception e) {
                String valueOf = String.valueOf(cls.getName());
                throw new RuntimeException((valueOf.length() != 0 ? "Unable to get message info for ".concat(valueOf) : new String("Unable to get message info for ")), e);
            }
        }
        // Classes outside zzeq are rejected with IllegalArgumentException.
        String valueOf2 = String.valueOf(cls.getName());
        if (valueOf2.length() != 0) {
            concat = "Unsupported message type: ".concat(valueOf2);
        } else {
            concat = new String("Unsupported message type: ");
        }
        throw new IllegalArgumentException(concat);
    }

    @Override // com.google.android.gms.internal.auth.h0_2
    public final boolean try__4(Class<?> cls) {
        return zzeq.class.isAssignableFrom(cls);
    }
}
