/*
 * Flattens a JSON parameter object into a query-style key=value string joined by "&", encodes it
 * through Codec.base64EncodeUtf8, and hands the result to onEncoded. For example {"a":1,"b":"x"}
 * becomes "a=1&b=x" before encoding. Subclasses supply onEncoded and the applyKeys step from
 * BaseRequest.
 */
package app.network;

import java.util.Iterator;

import org.json.JSONObject;

import app.util2.Codec;

public abstract class ParamsSerializer extends BaseRequest {
   @Override
   public void encodeParams(JSONObject params) {
      // Pair order follows the JSONObject's own key iteration, so the encoded string can differ
      // between objects holding the same pairs.
      Iterator<String> paramsIter = params.keys();
      StringBuffer paramsBuffer = new StringBuffer();
      while (paramsIter.hasNext()) {
         String key = paramsIter.next();
         // A value that is missing or cannot be read as a string becomes an empty string, giving
         // "key=".
         String value = params.optString(key, "");
         // The separator is added only before the second and later pairs, so an empty object
         // yields an empty string.
         if (paramsBuffer.length() > 0) {
            paramsBuffer.append("&");
         }
         paramsBuffer.append(key);
         paramsBuffer.append("=");
         paramsBuffer.append(value);
      }
      onEncoded(Codec.base64EncodeUtf8(paramsBuffer.toString()));
   }

   /**
    * 编码完成
    * @param encoded
    */
   public abstract void onEncoded(String encoded);
}
