/*
 * Adapts HTTP callbacks into two abstract hooks. A successful response is first stored in the
 * public request field and then passed to handleResult as status code and message. A transport
 * failure goes straight to onError. Subclasses that read request, such as JsonResponseHandler,
 * rely on that field being set before handleResult runs. Progress updates are accepted and
 * ignored.
 */
package app.network;

import http.HttpRequest;
import http.ProgressListener;
import http.ResponseCallback;
import http.StringResult;

import upload.UploadError;

public abstract class RequestHandler implements ResponseCallback<HttpRequest, StringResult>, ProgressListener<HttpRequest> {

   /**
    * Holds the most recent response; it is overwritten on every onResponse call and is null until
    * the first one.
    */
   public StringResult request;

   /**
    * 请求成功
    *
    * @param data
    * @param response
    */
   @Override
   public void onResponse(HttpRequest data, StringResult response) {
      // Must be assigned before handleResult so that subclasses can read the full response inside
      // it.
      this.request = response;
      handleResult(response.getStatusCode(), response.getMessage());
   }

   @Override
   public void onFailure(HttpRequest data, UploadError uploadError) {
      onError(uploadError);
   }

   public abstract void handleResult(int statusCode, String message);

   /**
    * 请求发生异常
    *
    * @param uploadError
    */
   public abstract void onError(UploadError uploadError);

   @Override
   public void onProgress(HttpRequest data, long uploaded, long total) {

   }
}
