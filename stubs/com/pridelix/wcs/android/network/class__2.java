// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.util.Map;

/**
 * Base of a response: status code, headers, request id and body text, filled by the parsers.
 */
public class class__2 {
    private int statusCode;
    private Map<String, String> headers;
    private String reqId;
    private String body;

    public void class__3(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void catch__4(Map<String, String> headers) {
        this.headers = headers;
    }

    public void this__4(String reqId) {
        this.reqId = reqId;
    }

    public void break__4(String body) {
        this.body = body;
    }

    public String case__4() {
        return body;
    }

    /**
     * The body text.
     */
    public String getMessage() {
        return body;
    }
}
