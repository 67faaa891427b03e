/*
 * Runs HTTP requests on a fixed thread pool that shares one OkHttp client, both sized and timed by
 * the config given to the constructor. Each public request method wraps the request in a try__2
 * bound to that client and attaches the callback, and sometimes a listener. It then hands
 * submitRequest a catch__2 callable built with a JSON, object or text parser and the retry count.
 * submitRequest records a tracking item per Context, and cancelAll and cancelByTag later cancel
 * those items by Context or by tag.
 */
package http;

import android.content.Context;

import com.pridelix.wcs.android.network.class__2;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import model.JsonResult;

public class RequestManager2 {
    private ExecutorService executor = null;
    private OkHttpClient client = null;
    /**
     * Weak keys let an entry disappear once its Context is no longer referenced elsewhere;
     * copy-on-write lists let the cancel loops iterate without concurrent-modification errors.
     */
    private Map<Context, List<com.pridelix.wcs.android.network.new__2>> pendingRequests;
    /**
     * Stays 0 unless the constructor receives a config; handed to every catch__2 callable.
     */
    private int retryCount;

    public com.pridelix.wcs.android.network.this__2<JsonResult> requestJson(Object tag, ListenerHolder request, ResponseCallback<com.pridelix.wcs.android.network.break__2, JsonResult> callback, Context context) {
        com.pridelix.wcs.android.network.try__2<com.pridelix.wcs.android.network.break__2> requestInner = new com.pridelix.wcs.android.network.try__2<>(this.client, request);
        if (callback != null) {
            requestInner.catch__4((ResponseCallback<com.pridelix.wcs.android.network.break__2, ?>) callback);
        }
        // Passed with no null check, unlike requestTextWithTag, so a null listener reaches
        // class__3.
        requestInner.class__3((ProgressListener<com.pridelix.wcs.android.network.break__2>) ((ListenerHolder) request).getListener());
        return submitRequest(requestInner, new com.pridelix.wcs.android.network.catch__2<>(request, new ResponseUtils.JsonResponseParser(), requestInner, this.retryCount), context, tag);
    }

    /**
     * No progress listener is attached here; the object parser yields a plain class__2.
     */
    public com.pridelix.wcs.android.network.this__2<class__2> requestResponse(Object tag, com.pridelix.wcs.android.network.break__2 request, ResponseCallback<com.pridelix.wcs.android.network.break__2, class__2> callback, Context context) {
        com.pridelix.wcs.android.network.try__2<com.pridelix.wcs.android.network.break__2> requestInner = new com.pridelix.wcs.android.network.try__2<>(this.client, request);
        if (callback != null) {
            requestInner.catch__4((ResponseCallback<com.pridelix.wcs.android.network.break__2, ?>) callback);
        }
        return submitRequest(requestInner, new com.pridelix.wcs.android.network.catch__2<>(request, new ResponseUtils.ObjectResponseParser(), requestInner, this.retryCount), context, tag);
    }

    public com.pridelix.wcs.android.network.this__2<StringResult> requestText(HttpRequest request, ResponseCallback<HttpRequest, StringResult> callback, Context context) {
        // With a null tag, only cancelAll or a cancelByTag call with a null tag will match this
        // request.
        return requestTextWithTag(request, callback, context, null);
    }

    private com.pridelix.wcs.android.network.this__2 submitRequest(com.pridelix.wcs.android.network.try__2<?> request, Callable<?> c, Context context, Object tag) {
        // With a null Context nothing is tracked, so the request cannot be cancelled through
        // cancelAll or cancelByTag.
        if (context != null) {
            com.pridelix.wcs.android.network.new__2 item = new com.pridelix.wcs.android.network.new__2();
            item.break__4(tag);
            request.this__4(item);
            List<com.pridelix.wcs.android.network.new__2> list = this.pendingRequests.get(context);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                this.pendingRequests.put(context, list);
            }
            list.add(item);
            // Each submission scans the Context's list, including the new item, and removes
            // entries whose catch__4() returns true.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).catch__4()) {
                    list.remove(i);
                }
            }
        }
        // this__4 pairs the pool's Future with the inner request to form the returned handle.
        return com.pridelix.wcs.android.network.this__2.this__4(this.executor.submit(c), request);
    }

    public void cancelAll(Context context) {
        List<com.pridelix.wcs.android.network.new__2> list = this.pendingRequests.get(context);
        if (list != null) {
            for (com.pridelix.wcs.android.network.new__2 item : list) {
                item.new__5();
            }
            this.pendingRequests.remove(context);
        }
        // Runs even when the Context had no entry.
        System.gc();
    }

    public com.pridelix.wcs.android.network.this__2<StringResult> requestTextWithTag(HttpRequest request, ResponseCallback<HttpRequest, StringResult> callback, Context context, Object tag) {
        com.pridelix.wcs.android.network.try__2<HttpRequest> requestInner = new com.pridelix.wcs.android.network.try__2<>(this.client, request);
        if (callback != null) {
            requestInner.catch__4((ResponseCallback<HttpRequest, ?>) callback);
        }
        if (request.getListener() != null) {
            requestInner.class__3(request.getListener());
        }
        return submitRequest(requestInner, new com.pridelix.wcs.android.network.catch__2<>(request, new ResponseUtils.TextResponseParser(), requestInner, this.retryCount), context, tag);
    }

    public void cancelByTag(Context context, Object tag) {
        List<com.pridelix.wcs.android.network.new__2> list = this.pendingRequests.get(context);
        if (list != null) {
            List removeList = new CopyOnWriteArrayList();
            for (com.pridelix.wcs.android.network.new__2 item : list) {
                boolean isSame = true;
                // A null tag matches every item; otherwise tag.equals(item.try__4()) decides.
                // Example: tag "a" against items tagged "a" and "b" cancels only the first, and
                // the Context's entry stays because "b" remains.
                if (tag != null) {
                    isSame = false;
                }
                if (!isSame) {
                    isSame = tag.equals(item.try__4());
                }
                if (isSame) {
                    item.new__5();
                    removeList.add(item);
                }
            }
            // Removal happens after the loop from the collected removeList, and the entry is
            // dropped once its list is empty.
            list.removeAll(removeList);
            if (list.size() == 0) {
                this.pendingRequests.remove(context);
            }
            System.gc();
        }
    }

    public RequestManager2(com.pridelix.wcs.android.try__2 header) {
        int count = 5;
        // OkHttp's own reconnect retry and response cache are turned off.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(false).cache(null);
        // Without a config the pool has 5 threads and OkHttp keeps its default dispatcher and
        // timeouts. With one, case__4() sizes both the dispatcher and the pool, so a value of 3
        // allows 3 concurrent calls on 3 threads; new__5() and goto__4() give the connect and
        // read/write timeouts in milliseconds.
        if (header != null) {
            Dispatcher dispatcher = new Dispatcher();
            count = header.case__4();
            dispatcher.setMaxRequests(count);
            builder.connectTimeout((long) header.new__5(), TimeUnit.MILLISECONDS).readTimeout((long) header.goto__4(), TimeUnit.MILLISECONDS).writeTimeout((long) header.goto__4(), TimeUnit.MILLISECONDS).dispatcher(dispatcher);
            this.retryCount = header.else__4();
        }
        this.executor = Executors.newFixedThreadPool(count);
        this.client = builder.build();
        this.pendingRequests = new WeakHashMap();
    }
}
