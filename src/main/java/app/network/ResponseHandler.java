/*
 * Splits upload responses by HTTP status. A status of exactly 200 calls onSuccess with the content
 * and reason. Any other status, including other 2xx codes, calls onFailure with the code and error
 * message. Errors delivered through the UploadError callback reach neither abstract method.
 */
package app.network;

import http.HttpRequest;
import http.ResponseCallback;

import upload.UploadError;
import upload.UploadResult;

public abstract class ResponseHandler implements ResponseCallback<HttpRequest, UploadResult> {
   @Override
   public void onResponse(HttpRequest data, UploadResult response) {
      // Only 200 counts as success; a 201 or 204, for instance, is routed to onFailure.
      if (response.getStatusCode() == 200) {
         onSuccess(response.content, response.reason);
      }else {
         onFailure(response.getStatusCode(), response.errorMessage);
      }
   }

   @Override
   public void onFailure(HttpRequest data, UploadError uploadError) {
   }

   /**
    * 处理成功
    * @param content
    * @param reason
    */
   public abstract void onSuccess(String content, String reason);

   /**
    * 处理失败
    * @param statusCode
    * @param errorMessage
    */
   public abstract void onFailure(int statusCode, String errorMessage);
}
