/*
 * Bundles one OCR request's parameters with its callback binder so the request can cross a process
 * boundary. The listener goes first as a strong binder. The receiving side turns it back into an
 * OnLocalizationListener that calls back to the sender.
 */
package cn.jaldenex.ocr.bean;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import cn.jaldenex.ocr.OnLocalizationListener;

/**
 * OCR翻译请求参数
 */

public class OcrRequestBean implements Parcelable {

    public ScreenSizeBean screenSizeBean;
    public CuttingSizeBean cuttingSizeBean;
    public boolean mIsUseYDRecognize;
    public boolean mIsCuttingTranslation;
    public int mTranslateId;
    public IBinder iBinder;
    public OnLocalizationListener onLocalizationListener;

    public static final Parcelable.Creator<OcrRequestBean> CREATOR = new Creator<OcrRequestBean>() {

        @Override
        public OcrRequestBean createFromParcel(Parcel source) {
            return new OcrRequestBean(source);
        }

        @Override
        public OcrRequestBean[] newArray(int size) {
            return new OcrRequestBean[size];
        }
    };

    public OcrRequestBean() {
    }

    public OcrRequestBean(Parcel source) {
        iBinder = source.readStrongBinder();
        if (iBinder != null) {
            // asInterface gives the local object when both ends share a process and a proxy
            // otherwise; with a null binder the listener stays null.
            onLocalizationListener = OnLocalizationListener.Stub.asInterface(iBinder);
        }
        this.screenSizeBean = source.readParcelable(ScreenSizeBean.class.getClassLoader());
        this.mIsUseYDRecognize = source.readByte() != 0;
        this.cuttingSizeBean = source.readParcelable(CuttingSizeBean.class.getClassLoader());
        this.mIsCuttingTranslation = source.readByte() != 0;
        this.mTranslateId = source.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (onLocalizationListener != null) {
            // Only the listener's binder is sent; the iBinder field itself is never written, and
            // the reader sets it from this binder.
            dest.writeStrongBinder(onLocalizationListener.asBinder());
        } else {
            dest.writeStrongBinder(null);
        }
        dest.writeParcelable(this.screenSizeBean, flags);
        // Booleans travel as single bytes, 1 or 0, and are read back as != 0.
        dest.writeByte((byte) (this.mIsUseYDRecognize ? 1 : 0));
        dest.writeParcelable(this.cuttingSizeBean, flags);
        dest.writeByte((byte) (this.mIsCuttingTranslation ? 1 : 0));
        dest.writeInt(this.mTranslateId);
    }

}
