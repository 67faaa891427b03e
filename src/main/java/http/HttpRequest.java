/*
 * Mutable description of a text request: URL, parameter and header maps, and a progress listener
 * typed to this class. It extends break__2 so it can be passed where that base type is expected,
 * and RequestManager2.requestTextWithTag reads it.
 */
package http;

import java.util.Map;

public class HttpRequest extends com.pridelix.wcs.android.network.break__2 {
    private Map<String, String> headers;
    /**
     * Optional; attached to the inner request only when non-null.
     */
    private ProgressListener<HttpRequest> listener;
    private Map<String, String> params;
    private String url;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getUrl() {
        return this.url;
    }

    public ProgressListener<HttpRequest> getListener() {
        return this.listener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setListener(ProgressListener<HttpRequest> listener) {
        this.listener = listener;
    }
}
