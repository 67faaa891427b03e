/*
 * A break__2 that only carries a progress listener; RequestManager2.requestJson reads it and
 * forwards it without a null check.
 */
package http;

public class ListenerHolder extends com.pridelix.wcs.android.network.break__2 {
    private ProgressListener<com.pridelix.wcs.android.network.break__2> listener;

    public ProgressListener<com.pridelix.wcs.android.network.break__2> getListener() {
        return this.listener;
    }

    public void setListener(ProgressListener<com.pridelix.wcs.android.network.break__2> listener) {
        this.listener = listener;
    }
}
