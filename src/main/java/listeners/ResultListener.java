package listeners;

import android.content.Intent;

/**
 * One step of a request chain: onRequest when the step is passed, onResult with the data it
 * returned. Callers override what they need.
 */
public class ResultListener {

    public void onRequest(int type) {
    }

    public void onResult(Intent intent) {
    }
}
