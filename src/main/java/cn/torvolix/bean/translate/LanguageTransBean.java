/*
 * Pairs a source language with a target language and can render the pair as an id key. The default
 * pair is auto-detect to system language. As a Parcelable it nests both LanguageBean values, then
 * writes the ids string.
 */
package cn.torvolix.bean.translate;

import android.os.Parcel;
import android.os.Parcelable;

import cn.torvolix.bean.BaseBean;

public class LanguageTransBean extends BaseBean implements Parcelable {

    public String ids;
    public LanguageBean firstLanguage;
    public LanguageBean secondLanguage;

    public static LanguageTransBean getDefaultTransBean() {
        LanguageTransBean bean = new LanguageTransBean();
        bean.firstLanguage = LanguageBean.getAutoLanguage();
        bean.secondLanguage = LanguageBean.getSystemLanguage();
        return bean;
    }

    /**
     * Computes the key from the two language ids instead of returning the ids field; for the
     * default pair the result is "0_1". Both languages must be non-null, or this throws
     * NullPointerException.
     */
    public String getIds() {
        return new StringBuffer()
                .append(firstLanguage.id)
                .append("_")
                .append(secondLanguage.id)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.firstLanguage, flags);
        dest.writeParcelable(this.secondLanguage, flags);
        dest.writeString(this.ids);
    }

    public LanguageTransBean() {
    }

    public LanguageTransBean(int viewType) {
        mViewType = viewType;
    }

    /**
     * Reads in the order writeToParcel writes, using LanguageBean's class loader so the nested
     * CREATOR can be found.
     */
    public LanguageTransBean(Parcel in) {
        this.firstLanguage = in.readParcelable(LanguageBean.class.getClassLoader());
        this.secondLanguage = in.readParcelable(LanguageBean.class.getClassLoader());
        this.ids = in.readString();
    }

    public static final Creator<LanguageTransBean> CREATOR = new Creator<LanguageTransBean>() {
        @Override
        public LanguageTransBean createFromParcel(Parcel source) {
            return new LanguageTransBean(source);
        }

        @Override
        public LanguageTransBean[] newArray(int size) {
            return new LanguageTransBean[size];
        }
    };
}
