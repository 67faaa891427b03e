// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.util.Map;

/**
 * Base of a request. The transport reads the url, headers and form fields from it; a request
 * without a url fails, and one without fields is sent as a GET.
 */
public class break__2 {
    public String getUrl() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public Map<String, String> getParams() {
        return null;
    }
}
