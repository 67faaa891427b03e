package cn.torvolix.bean.ad;

import cn.torvolix.bean.BaseBean;

/**
 * The server's rewarded-ad task state: ads watched today, the daily cap, and the uses the next
 * ad adds.
 */
public class AdTaskInfoBean extends BaseBean {

    public int todayCount;
    public int dayTotalCount;
    public int nextTimes;
}
