/*
 * Shows a single toast at a time, cancelling the current one before creating the next so that
 * messages do not queue up. It builds toasts with AppHolder.application as the context, which must
 * have been set. Null or empty text shows nothing.
 */
package app.util;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils extends AppHolder {
    private volatile static ToastUtils instance;
    private Toast toast = null;

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }

        return instance;
    }

    public void showLong(String text) {
        show2(text, Toast.LENGTH_LONG);
    }

    public void showShort(String text) {
        show2(text, Toast.LENGTH_SHORT);
    }

    public void show2(String text, int duration) {
        if(!TextUtils.isEmpty(text)) {
            // Cancelling first makes a rapid second call replace the visible message instead of
            // waiting behind it.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(application, text, duration);
            toast.show();
        }
    }
}
