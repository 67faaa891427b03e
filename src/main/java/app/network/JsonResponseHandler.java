/*
 * Turns the raw string result stored by RequestHandler into a JSONObject and passes it, with the
 * status code, to onJsonResult.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadError;

public abstract class JsonResponseHandler extends RequestHandler {


   @Override
   public final void handleResult(int statusCode, String message) {
      try {
         // The message argument is not read here; the JSON comes from the result that onResponse
         // saved in the inherited request field just before calling handleResult.
         JSONObject jsonObject = com.pridelix.wcs.android.api.new__2.case__4(request);
         onJsonResult(statusCode, jsonObject);
      } catch (JSONException e) {
         // A JSONException becomes an UploadError with code 0, so onJsonResult is skipped and only
         // onError fires.
         onError(new UploadError(0, e.getMessage()));
      }
   }

   /**
    * 请求成功
    *
    * @param jsonObject
    */
   public abstract void onJsonResult(int statusCode, JSONObject jsonObject);

}
