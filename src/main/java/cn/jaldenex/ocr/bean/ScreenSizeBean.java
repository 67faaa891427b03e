package cn.jaldenex.ocr.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 屏幕尺寸：real screen width and height, and the window's left/top on the screen
 */
public class ScreenSizeBean implements Parcelable {

    public int width;
    public int height;
    public int left;
    public int top;

    public static final Parcelable.Creator<ScreenSizeBean> CREATOR = new Creator<ScreenSizeBean>() {

        @Override
        public ScreenSizeBean createFromParcel(Parcel source) {
            return new ScreenSizeBean(source);
        }

        @Override
        public ScreenSizeBean[] newArray(int size) {
            return new ScreenSizeBean[size];
        }
    };

    public ScreenSizeBean() {
    }

    public ScreenSizeBean(Parcel source) {
        this.width = source.readInt();
        this.height = source.readInt();
        this.left = source.readInt();
        this.top = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
    }

    @Override
    public String toString() {
        return "ScreenSizeBean{width=" + width + ", height=" + height + ", left=" + left + ", top=" + top + "}";
    }
}
