/*
 * Holds floating-window preferences and carries them between components as a Parcelable. Defaults
 * are set on the fields, so the no-argument constructor gives all three booleans true and both
 * progress values 0. The Parcel constructor must read fields in exactly the order and types that
 * writeToParcel writes them, or the values shift into the wrong fields.
 */
package cn.jaldenex.ocr.floating.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FloatingSettings implements Parcelable {

    private boolean fullTranslation = true;

    /**
     * Plain ints with no range check; the setters store whatever progress value they are given.
     */
    private int transparencyProgress = 0;

    private int sizeProgress = 0;

    private boolean autoWelt = true;


    private boolean autoHide = true;

    public boolean isFullTranslation() {
        return fullTranslation;
    }

    public void setFullTranslation(boolean fullTranslation) {
        this.fullTranslation = fullTranslation;
    }

    public int getTransparencyProgress() {
        return transparencyProgress;
    }

    public void setTransparencyProgress(int transparencyProgress) {
        this.transparencyProgress = transparencyProgress;
    }

    public int getSizeProgress() {
        return sizeProgress;
    }

    public void setSizeProgress(int sizeProgress) {
        this.sizeProgress = sizeProgress;
    }

    public boolean isAutoWelt() {
        return autoWelt;
    }

    public void setAutoWelt(boolean autoWelt) {
        this.autoWelt = autoWelt;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 or 0, and the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.fullTranslation ? 1 : 0));
        dest.writeInt(this.transparencyProgress);
        dest.writeInt(this.sizeProgress);
        dest.writeByte((byte) (this.autoWelt ? 1 : 0));
        dest.writeByte((byte) (this.autoHide ? 1 : 0));
    }

    public FloatingSettings() {
    }

    /**
     * Reads the three bytes and two ints back in the written order: byte, int, int, byte, byte.
     */
    public FloatingSettings(Parcel in) {
        this.fullTranslation = in.readByte() != 0;
        this.transparencyProgress = in.readInt();
        this.sizeProgress = in.readInt();
        this.autoWelt = in.readByte() != 0;
        this.autoHide = in.readByte() != 0;
    }

    /**
     * Used by the Parcelable framework to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<FloatingSettings> CREATOR = new Creator<FloatingSettings>() {
        @Override
        public FloatingSettings createFromParcel(Parcel source) {
            return new FloatingSettings(source);
        }

        @Override
        public FloatingSettings[] newArray(int size) {
            return new FloatingSettings[size];
        }
    };
}
