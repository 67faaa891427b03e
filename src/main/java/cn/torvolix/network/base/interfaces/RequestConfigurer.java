/*
 * Hook that lets a caller adjust an OkHttp Request.Builder before the request is built.
 */
package cn.torvolix.network.base.interfaces;

import okhttp3.Request;

public interface RequestConfigurer {

    public void configure(Request.Builder builder);
}
