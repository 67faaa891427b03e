/*
 * Keeps the latest ad task info from the server in a lazily created singleton and reports counts
 * to an optional listener. refreshTaskInfo stores the response and caches its nextTimes, reporting
 * it with a credited count of 0. fetchTaskInfo, sent with the app channel, first credits the
 * cached nextTimes to UserManager, then replaces it from the new response and reports both. The
 * amount credited is therefore whatever the previous successful load left behind.
 */
package cn.torvolix.utils.helper;

import callback.AdTaskListener;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.ad.AdTaskInfoBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.base.NetworkRequest;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.user.UserManager;
import request.AdTaskRequest;
import request.ChannelAdTaskRequest;

public class AdTaskManager
{
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AdTaskManager instance;

    private AdTaskInfoBean taskInfo = new AdTaskInfoBean();

    public static AdTaskManager getInstance()
    {
        if (instance == null)
        {
            synchronized (AdTaskManager.class)
            {
                if (instance == null)
                {
                    instance = new AdTaskManager();
                }
            }
        }
        return instance;
    }

    public boolean hasRemainingAdCount()
    {
        // taskInfo becomes null when a success response has no data; e.g. todayCount 3 of
        // dayTotalCount 5 gives true, 5 of 5 gives false.
        if (taskInfo == null) return false;
        return taskInfo.todayCount < taskInfo.dayTotalCount;
    }


    /**
     * Written only by the success callbacks, 0 when a response has no data; it is the amount
     * credited on the next fetchTaskInfo success.
     */
    private int nextTimes;

    public void refreshTaskInfo(AdTaskListener listener)
    {
        NetworkRequest<AdTaskInfoBean> request = new AdTaskRequest();
        request.setCallback(new SimpleCallback<AdTaskInfoBean>()
        {
            @Override
            public void onSuccess(EntityResponseBean<AdTaskInfoBean> response)
            {
                super.onSuccess(response);
                taskInfo = response.data;
                nextTimes = taskInfo != null ? taskInfo.nextTimes : 0;
                if (listener != null) listener.onTaskInfoLoaded(nextTimes, 0);
            }

            @Override
            public void onError(EntityResponseBean<AdTaskInfoBean> response)
            {
                // On error the stored info and nextTimes keep their previous values and the
                // listener is not called.
                super.onError(response);
            }
        });
        request.execute();
    }

    // 获取广告任务状况
    public void fetchTaskInfo(AdTaskListener listener)
    {
        ChannelAdTaskRequest request = new ChannelAdTaskRequest();
        request.setChannel(BoxApplication.instance.getChannel());
        request.setCallback(new SimpleCallback<AdTaskInfoBean>()
        {
            @Override
            public void onSuccess(EntityResponseBean<AdTaskInfoBean> response)
            {
                super.onSuccess(response);
                taskInfo = response.data;
                // Read before it is overwritten: with 2 cached and a new response carrying 5, 2 is
                // credited and the listener receives (5, 2).
                int times = nextTimes;
                UserManager.getInstance().addRemainingTimes(times);
                nextTimes = taskInfo != null ? taskInfo.nextTimes : 0;
                if (listener != null)
                {
                    listener.onTaskInfoLoaded(nextTimes, times);
                }
            }

            @Override
            public void onError(EntityResponseBean<AdTaskInfoBean> response)
            {
                super.onError(response);
            }
        });
        request.execute();
    }
}
