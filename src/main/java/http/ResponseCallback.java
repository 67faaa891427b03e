/*
 * Result callback: failures carry an UploadError, successes the parsed class__2 result.
 */
package http;

import com.pridelix.wcs.android.network.class__2;

import upload.UploadError;

public interface ResponseCallback<T1, T2 extends class__2> {
    void onFailure(T1 t1, UploadError error);

    void onResponse(T1 t1, T2 t2);
}
