/*
 * Holds config parsed from JSON, where fastjson maps the key "cdn.uploadUrl" onto uploadDomain;
 * toString prints only that field.
 */
package cn.torvolix.bean.settings;

import cn.torvolix.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseConfigBean extends BaseBean {

    @JSONField(name = "cdn.uploadUrl")
    public String uploadDomain;

    @Override
    public String toString() {
        return "BaseConfigBean{" +
                "uploadDomain='" + uploadDomain + '\'' +
                '}';
    }

    public void update(BaseConfigBean settingBean) {

    }
}
