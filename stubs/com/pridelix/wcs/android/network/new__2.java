// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

/**
 * A tracked request: its tag, whether it is over, and a way to cancel it.
 */
public class new__2 {
    private Object tag;
    private try__2<?> request;

    public void break__4(Object tag) {
        this.tag = tag;
    }

    public Object try__4() {
        return tag;
    }

    void setRequest(try__2<?> request) {
        this.request = request;
    }

    /**
     * True once the request has finished or was cancelled.
     */
    public boolean catch__4() {
        return request != null && request.isDone();
    }

    public void new__5() {
        if (request != null) {
            request.cancel();
        }
    }
}
