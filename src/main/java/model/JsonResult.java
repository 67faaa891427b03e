package model;

import com.pridelix.wcs.android.network.class__2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response whose body is a JSON object.
 */
public class JsonResult extends class__2 {
    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    /**
     * Parses body into result; an empty body gives an empty object.
     */
    public static void parseJson(JsonResult result, String body) throws JSONException {
        result.json = (body == null || body.isEmpty()) ? new JSONObject() : new JSONObject(body);
    }
}
