// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;

/**
 * Turns an HTTP response into a result.
 */
public interface goto__2<R extends class__2> {
    R new__5(Response response) throws IOException, JSONException;
}
