/*
 * Content provider that hands out an IBinder through a query instead of through a database. It
 * turns off the base class's URI matcher, table names and database helper. queryCached answers
 * only a request whose first argument equals getRequestKey(), wrapping getBinder() in a
 * BinderCursor with the single column "server_binder".
 */
package com.garnorio.binder;

import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;

import com.garnorio.provider.BaseProvider;

import app.binder.BinderCursor;

public abstract class BinderProvider extends BaseProvider {
    @Override
    public UriMatcher createUriMatcher() {
        return null;
    }

    @Override
    public String[] createTableNames() {
        return new String[0];
    }

    @Override
    public SQLiteOpenHelper createDbHelper() {
        return null;
    }

    public abstract IBinder getBinder();

    private static final String binderKey = "server_binder";

    public abstract String getRequestKey();

    @Override
    public Cursor queryCached(String[] args) {
        // Null, empty or non-matching arguments yield a null cursor.
        if (args != null && args.length != 0 && args[0].equals(getRequestKey())) {
            IBinder binder = getBinder();
            BinderCursor binderCursor = new BinderCursor(new String[]{binderKey}, binder);
            return binderCursor;
        }
        return null;
    }
}
