/*
 * class__2 subclass adding its own body and request-id fields; TextResponseParser returns it after
 * running ResponseUtils.parse on it.
 */
package http;

import com.pridelix.wcs.android.network.class__2;

public class StringResult extends class__2 {
    private String body;
    private String reqId;

    public String getReqId() {
        return this.reqId;
    }

    public String getBody() {
        return this.body;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
