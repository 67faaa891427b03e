/*
 * Describes one language for translation, with two built-in entries made by factory methods: id 0
 * stands for automatic detection and id 1 for the device language. The device entry takes its
 * display name from the matching item in the full language list when one exists. Instances are
 * passed as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package cn.torvolix.bean.translate;

import android.os.Parcel;
import android.os.Parcelable;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.utils.LanguageUtils;

import java.util.List;

public class LanguageBean extends BaseBean implements Parcelable {

    public int id;

    public String code;
    public String name;
    public String nameEn;
    public int status;
    public int ordering;

    // 创建时间
    public long createTime;
    // 更新时间
    public long updateTime;

    /**
     * Builds the auto-detect entry; code is never set here, so getCode returns null for it, and
     * isAutoLanguage depends on the id 0 assigned here.
     */
    public static LanguageBean getAutoLanguage() {
        LanguageBean languageBean = new LanguageBean();
        languageBean.id = 0;
        languageBean.name = BoxApplication.instance.getString(R.string.text_translate_auto);
        languageBean.nameEn = "automatic language";
        return languageBean;
    }

    /**
     * Builds the device-language entry: code comes from the LanguageUtils language tag, and the
     * name starts as the localized system label. The name is then replaced by the name of each
     * list entry whose code equals that tag, so with duplicate codes the last match wins.
     */
    public static LanguageBean getSystemLanguage() {
        LanguageBean languageBean = new LanguageBean();
        languageBean.id = 1;

        languageBean.code = LanguageUtils.getInstance().getLanguageTag();
        languageBean.name = BoxApplication.instance.getString(R.string.text_translate_system);
        List<LanguageBean> languageBeans = LanguageUtils.getInstance().getAllLanguages();
        for (int i = 0; i < languageBeans.size(); i++) {
            LanguageBean curLanguageBean = languageBeans.get(i);
            if (curLanguageBean.code.equals(languageBean.code)) {
                languageBean.name = curLanguageBean.name;
            }
        }
        languageBean.nameEn = "system language";
        return languageBean;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * True for the id 0 auto entry, and also for any bean made with the no-arg constructor whose
     * id was never set, since an int field defaults to 0.
     */
    public boolean isAutoLanguage() {
        return id == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as code, createTime, id, name, nameEn, ordering, status, updateTime;
     * LanguageBean(Parcel) reads them back in the same order, so adding a field means changing
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeLong(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeInt(this.ordering);
        dest.writeInt(this.status);
        dest.writeLong(this.updateTime);
    }

    public LanguageBean() {
    }

    public LanguageBean(Parcel in) {
        this.code = in.readString();
        this.createTime = in.readLong();
        this.id = in.readInt();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.ordering = in.readInt();
        this.status = in.readInt();
        this.updateTime = in.readLong();
    }

    public static final Creator<LanguageBean> CREATOR = new Creator<LanguageBean>() {
        @Override
        public LanguageBean createFromParcel(Parcel source) {
            return new LanguageBean(source);
        }

        @Override
        public LanguageBean[] newArray(int size) {
            return new LanguageBean[size];
        }
    };
}
