/*
 * A MatrixCursor that carries an IBinder in its extras Bundle under BinderFetcher.BINDER_KEY, so a
 * content provider query can hand a binder back to the caller.
 */
package app.binder;

import android.annotation.TargetApi;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BinderCursor extends MatrixCursor {
    public Bundle extras;

    public BinderCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        extras = new Bundle();
        if (binder != null) {
            extras.putBinder(BinderFetcher.BINDER_KEY, binder);
        }
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
