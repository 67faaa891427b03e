// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.api;

import com.pridelix.wcs.android.network.class__2;

import org.json.JSONException;
import org.json.JSONObject;

public class new__2 {
    /**
     * The body of a response as a JSON object; an empty body gives an empty object.
     */
    public static JSONObject case__4(class__2 result) throws JSONException {
        String body = result.case__4();
        return (body == null || body.isEmpty()) ? new JSONObject() : new JSONObject(body);
    }
}
