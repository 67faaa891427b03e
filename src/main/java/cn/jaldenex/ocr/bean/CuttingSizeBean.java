package cn.jaldenex.ocr.bean;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 截取区域：the selected rectangle in floating-window coordinates, which start below the status
 * bar, and the status bar height in each orientation. The getReal* values are screen coordinates.
 */
public class CuttingSizeBean implements Parcelable {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int phoneStateHeightInPortrait;
    public int phoneStateHeightInLandScape;

    public static final Parcelable.Creator<CuttingSizeBean> CREATOR = new Creator<CuttingSizeBean>() {

        @Override
        public CuttingSizeBean createFromParcel(Parcel source) {
            return new CuttingSizeBean(source);
        }

        @Override
        public CuttingSizeBean[] newArray(int size) {
            return new CuttingSizeBean[size];
        }
    };

    public CuttingSizeBean() {
    }

    public CuttingSizeBean(Parcel source) {
        this.left = source.readInt();
        this.top = source.readInt();
        this.right = source.readInt();
        this.bottom = source.readInt();
        this.phoneStateHeightInPortrait = source.readInt();
        this.phoneStateHeightInLandScape = source.readInt();
    }

    // 当前方向的状态栏高度
    private int getStateHeight() {
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return phoneStateHeightInLandScape;
        }
        return phoneStateHeightInPortrait;
    }

    public int getRealLeft() {
        return left;
    }

    public int getRealTop() {
        return top + getStateHeight();
    }

    public int getRealRight() {
        return right;
    }

    public int getRealBottom() {
        return bottom + getStateHeight();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.right);
        dest.writeInt(this.bottom);
        dest.writeInt(this.phoneStateHeightInPortrait);
        dest.writeInt(this.phoneStateHeightInLandScape);
    }
}
