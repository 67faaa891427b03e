// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.util.concurrent.Future;

/**
 * The handle of a submitted request: the pool's future and the request.
 */
public class this__2<R> {
    private final Future<R> future;
    private final try__2<?> request;

    private this__2(Future<R> future, try__2<?> request) {
        this.future = future;
        this.request = request;
    }

    public static <R> this__2<R> this__4(Future<R> future, try__2<?> request) {
        return new this__2<>(future, request);
    }
}
