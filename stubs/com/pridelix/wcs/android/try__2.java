// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android;

/**
 * Transport settings: concurrent requests, timeouts in milliseconds, and retries.
 */
public class try__2 {
    private int maxRequests = 5;
    private int connectTimeout = 15000;
    private int readWriteTimeout = 30000;
    private int retryCount = 2;

    /**
     * Sets the number of requests run at once.
     */
    public void break__4(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public int case__4() {
        return maxRequests;
    }

    public int new__5() {
        return connectTimeout;
    }

    public int goto__4() {
        return readWriteTimeout;
    }

    public int else__4() {
        return retryCount;
    }
}
