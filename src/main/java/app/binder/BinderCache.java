/*
 * Declares a volatile static instance slot and a concurrent map of named Binder objects.
 */
package app.binder;

import android.os.Binder;

import java.util.concurrent.ConcurrentHashMap;

public class BinderCache {
    public static volatile BinderCache instance;

    public ConcurrentHashMap<String, Binder> binders;

    private BinderCache() {

    }
}
