/*
 * Extends the upload token with a file and its md5 so the whole item can be passed as a
 * Parcelable. The parent writes and reads its three strings first, then this class appends md5 and
 * the file path.
 */
package cn.torvolix.bean.upload;

import android.os.Parcel;

import java.io.File;

public class UploadItemBean extends UploadTokenBean {

    public String md5;
    public File file;

    @Override
    public void createFromParcel(Parcel in) {
        super.createFromParcel(in);
        md5 = in.readString();
        file = new File(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.md5);
        // Stores the file as its absolute path, so file must be non-null here; reading rebuilds a
        // new File from that path.
        dest.writeString(this.file.getAbsolutePath());
    }

    public static final Creator<UploadItemBean> CREATOR = new Creator<UploadItemBean>() {
        @Override
        public UploadItemBean createFromParcel(Parcel source) {
            UploadItemBean bean = new UploadItemBean();
            bean.createFromParcel(source);
            return bean;
        }

        @Override
        public UploadItemBean[] newArray(int size) {
            return new UploadItemBean[size];
        }
    };
}
