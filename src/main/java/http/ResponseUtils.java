/*
 * Converts OkHttp responses into result objects. Each parser implements goto__2's new__5 by
 * creating its result type and running parse on it. parse records the status code, the headers,
 * the X-Reqid header for failures, and the body text. The JSON parser then also parses that text
 * when the status is successful.
 */
package http;

import androidx.annotation.NonNull;

import com.pridelix.wcs.android.network.class__2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import model.JsonResult;

import app.util2.ErrorLogger;

public class ResponseUtils {

    public static class ObjectResponseParser implements com.pridelix.wcs.android.network.goto__2<class__2> {
        @Override
        public class__2 new__5(Response response) throws IOException {
            class__2 result = new class__2();
            ResponseUtils.parse(response, result);
            return result;
        }
    }

    public static class TextResponseParser implements com.pridelix.wcs.android.network.goto__2<StringResult> {
        @Override
        public StringResult new__5(Response response) throws IOException {
            StringResult result = new StringResult();
            ResponseUtils.parse(response, result);
            return result;
        }
    }

    /**
     * Duplicate header names collapse to one entry, and the last value wins. Keys keep the
     * server's spelling, so lookups in the map are case-sensitive.
     */
    public static Map<String, String> headersToMap(Response response) {
        Map<String, String> map = new HashMap<>();
        Headers headers = response.headers();
        int count = headers.size();
        for (int i = 0; i < count; i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    public static class JsonResponseParser implements com.pridelix.wcs.android.network.goto__2<JsonResult> {
        @Override
        public JsonResult new__5(Response response) throws IOException, JSONException {
            JsonResult result = new JsonResult();
            ResponseUtils.parse(response, result);
            // Only 2xx codes reach parseJson; an error body stays as raw text in the result.
            if (response.isSuccessful()) {
                JsonResult.parseJson(result, result.case__4());
            }
            return result;
        }
    }

    private static String readStream(InputStream is) throws IOException {
        // A null stream yields an empty string. Bytes are gathered in 1024-byte chunks and decoded
        // as UTF-8 once at the end, so a multibyte character split across chunks still decodes
        // correctly.
        if (is == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int count = is.read(buffer, 0, 1024);
            if (count == -1) {
                break;
            }
            bos.write(buffer, 0, count);
        }
        String res = new String(bos.toByteArray(), "utf-8");
        bos.close();
        return res;
    }

    public static void closeQuietly(Response resp) {
        try {
            // Every exception, including one from a null body, is swallowed.
            resp.body().close();
        } catch (Exception e) {
        }
    }

    @NonNull
    private static void fillResult(Response input, class__2 output) throws IOException {
        String resultString;
        output.class__3(input.code());
        Map<String, String> headers = headersToMap(input);
        output.catch__4(headers);
        // isSuccessful means a 200–299 code, so a 404 or 500 records X-Reqid while a 200 does not.
        if (!input.isSuccessful()) {
            output.this__4(input.header("X-Reqid"));
        }
        // With no body, a JSON error with code 500 and a fixed message is stored in its place; if
        // building that JSON fails, a plain fallback string is used.
        if (input.body() == null) {
            JSONObject errorJO = new JSONObject();
            try {
                errorJO.put("code", 500);
                errorJO.put("message", "服务器内部错误");
                resultString = errorJO.toString();
            } catch (JSONException e) {
                ErrorLogger.warn(e.getMessage());
                resultString = "Service error";
            }
        } else {
            // string() reads the whole body and closes it, so the body cannot be read again
            // afterwards.
            resultString = input.body().string();
        }
        output.break__4(resultString);
    }

    public static void parse(Response input, class__2 output) throws IOException {
        fillResult(input, output);
    }

}
