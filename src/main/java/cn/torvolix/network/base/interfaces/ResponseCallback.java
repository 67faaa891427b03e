/*
 * Lifecycle listener for a typed request, where SimpleCallback's helpers call onSuccess or onError
 * and then onComplete with the same bean.
 */
package cn.torvolix.network.base.interfaces;

import cn.torvolix.bean.request.EntityResponseBean;

public interface ResponseCallback<T> {

    public void onStart();

    public void onSuccess(EntityResponseBean<T> bean);

    public void onComplete(EntityResponseBean<T> bean);

    public void onError(EntityResponseBean<T> bean);
}
