/*
 * Holds the upload endpoint, file key and token, with all three strings starting empty rather than
 * null.
 */
package cn.torvolix.bean.upload;

import android.os.Parcel;
import android.os.Parcelable;

import cn.torvolix.bean.BaseBean;

public class UploadTokenBean extends BaseBean implements Parcelable {

    public String apiUrl = "";
    public String fileKey = "";
    public String token = "";

    /**
     * Fills the fields of an existing instance instead of acting as a Parcel constructor, so
     * subclasses such as UploadItemBean can call super first and then read their own fields after
     * these three.
     */
    public void createFromParcel(Parcel in) {
        apiUrl = in.readString();
        fileKey = in.readString();
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiUrl);
        dest.writeString(this.fileKey);
        dest.writeString(this.token);
    }

    public UploadTokenBean() {
    }

    /**
     * Creates a blank bean with the no-arg constructor, then fills it through createFromParcel.
     */
    public static final Creator<UploadTokenBean> CREATOR = new Creator<UploadTokenBean>() {
        @Override
        public UploadTokenBean createFromParcel(Parcel source) {
            UploadTokenBean bean = new UploadTokenBean();
            bean.createFromParcel(source);
            return bean;
        }

        @Override
        public UploadTokenBean[] newArray(int size) {
            return new UploadTokenBean[size];
        }
    };
}
