/*
 * Obtains an IBinder from a content provider by querying a content URI. It reads the binder from
 * the extras of the returned cursor under BINDER_KEY, the same key BinderCursor writes.
 */
package app.binder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

public class BinderFetcher {
    public static final String BINDER_KEY = "binder";

    public static Uri buildUri(String authority) {
        return Uri.parse("content://" + authority);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static IBinder fetchBinder(Context context, Uri uri, String serverCallId) {
        ContentResolver resolver = context.getContentResolver();

        // The array is passed in the selectionArgs position of query(uri, projection, selection,
        // selectionArgs, sortOrder), so the provider receives serverCallId there and not as a
        // projection.
        String[] projection = new String[] { serverCallId };
        Cursor cursor = resolver.query(uri, null, null, projection, null);

        // Without a cursor there is no binder, so callers must handle a null result.
        if (cursor == null) return null;

        Bundle extras = cursor.getExtras();
        // The binder is taken out of the extras before the cursor is closed.
        IBinder binder = extras.getBinder(BINDER_KEY);
        cursor.close();

        return binder;
    }
}
